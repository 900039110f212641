// Stand-in for the sign-in service's user table access (com.zoho.accounts.zohoaccounts.database.UserDao):
// the queries that the tree's UserDao_Impl carries out.
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.UserTable;
import com.zoho.accounts.zohoaccounts.ZohoUser;

import java.util.List;

public interface UserDao {
    void insert(UserTable val);

    void update(UserTable val);

    void delete(String ZUID);

    void deleteSSOUser();

    void updateProfileUpdatedTine(String zuid, String time);

    UserTable find(String ZUID);

    List<UserTable> getAll();

    List<UserTable> getAllSSOUser();

    List<UserTable> getSignedInUsers();

    List<UserTable> getSsoUsersExceptInAccountManager(List<String> users);

    UserTable getSignedInUser(String ZUID);

    UserTable getSSOUser();

    List<UserTable> forceGetAllSSOUser();

    ZohoUser getUserWithToken(String zuid);
}
