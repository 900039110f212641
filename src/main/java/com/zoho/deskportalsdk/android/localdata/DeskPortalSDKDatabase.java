/*
 * Room database holding the portal's local cache: knowledge-base categories and articles,
 * community categories, tickets with their threads and comments, search history and article
 * attachments. One lazily built instance is shared through a static field. The abstract accessors
 * return DAOs, and the concrete methods add sync, merge and lookup logic on top of them. Category
 * trees from the server are flattened into lists before they reach the DAO sync methods, and
 * lookups return HashMaps whose list entries appear only when non-empty. Ticket threads and
 * comments are stored separately and merged back into one time-ordered list on read.
 */
package com.zoho.deskportalsdk.android.localdata;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.RoomDatabase;
import androidx.room.Room;

import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Abstract so that Room supplies the implementations of the DAO accessors; callers get the
 * instance through getInMemoryDatabase.
 */
public abstract class DeskPortalSDKDatabase extends RoomDatabase {

    /**
     * Cached singleton; null until the first getInMemoryDatabase call and again after
     * destroyInstance.
     */
    private static DeskPortalSDKDatabase instance;

    /**
     * Builds the database on the first call and returns the same object afterwards. The builder is
     * given the file name DeskPortalDB.db, so the data lives in a database file and persists
     * across app restarts.
     */
    public static DeskPortalSDKDatabase getInMemoryDatabase(Context context) {
        if(instance == null) {
            // The application context is passed so the cached instance does not keep a caller's
            // Activity or other short-lived context alive.
            RoomDatabase.Builder<DeskPortalSDKDatabase> builder =
                    Room.databaseBuilder(context.getApplicationContext(), DeskPortalSDKDatabase.class, "DeskPortalDB.db");
            // allow main thread queries
            builder.allowMainThreadQueries();
            // Room chains these for an older file, so a version 1 database runs 1 to 2, then 2 to
            // 3, then 3 to 4.
            builder.addMigrations(MIGRATION_1_2,MIGRATION_2_3,MIGRATION_3_4);
            instance = builder.build();
        }
        return instance;
    }

    /**
     * Only drops the cached reference; the next getInMemoryDatabase call builds a new instance.
     */
    public static void destroyInstance(){
        instance = null;
    }


    //------------------------------- KB --------------------------------------------------------

    public abstract DeskKBCategoryDAO deskKBDAO();

    public abstract DeskKBArticleDAO deskKBArticleDAO();

    public abstract DeskDepartmentDAO deskDepartmentDAO();

    /**
     * The stored categories must be read before kbCategorySync replaces them.
     * dropDisabledCategoryArticles compares that old list with the new flattened one to find
     * categories whose articles must be deleted.
     */
    public void syncKBCategories(ArrayList<DeskCategoryResponse> categoryItems){

        List<DeskCategoryResponse> deskCategoryResponses = deskKBDAO().getAllKBCategories();
        // Flattens the received tree and leaves out categories with no articles anywhere beneath
        // them. Such categories are neither stored nor counted as present in the comparison below.
        ArrayList<DeskCategoryResponse> categoryList = addChildrenCategories(categoryItems, new ArrayList<DeskCategoryResponse>());
        deskKBDAO().kbCategorySync(categoryList);
        dropDisabledCategoryArticles(deskCategoryResponses, categoryList);

    }


    /**
     * Walks the tree depth-first and appends each category before its children, so a parent
     * precedes its descendants in the result. A category is kept when its own article count plus
     * its descendants' counts is above zero, and its children are still visited when it is
     * dropped. Example: a parent with 0 articles and two leaf children with 2 and 3 totals 5, so
     * all three are kept; a leaf child with 0 articles is dropped.
     */
    private ArrayList<DeskCategoryResponse> addChildrenCategories(List<DeskCategoryResponse> categoryList, ArrayList<DeskCategoryResponse> items) {
        for (DeskCategoryResponse language : categoryList) {
            int articlesCount = language.getArticlesCount();
            if(language.getChildCategoryList() != null && !language.getChildCategoryList().isEmpty()){
                articlesCount = getNestedArticlesCount(language.getCategoryName(), language.getChildCategoryList(), language.getArticlesCount());
            }
            if(articlesCount > 0) {
                items.add(language);
            }
            if(language.getChildCategoryList() != null && !language.getChildCategoryList().isEmpty()){
                items = addChildrenCategories(language.getChildCategoryList(), items);
            }
        }
        return items;
    }

    /**
     * Adds the article counts found under the given categories to the starting count. Only whether
     * the total exceeds zero matters to addChildrenCategories. Example: start 0 with leaf children
     * of 2 and 3 returns 0 + 2 + 3 = 5.
     */
    private int getNestedArticlesCount(String parentCategoryName, List<DeskCategoryResponse> responses, int articlesCount) {
        for (DeskCategoryResponse deskCategoryResponse : responses) {
            if(deskCategoryResponse.getChildCategoryList() != null && !deskCategoryResponse.getChildCategoryList().isEmpty()){
                articlesCount += getNestedArticlesCount(deskCategoryResponse.getCategoryName(), deskCategoryResponse.getChildCategoryList(), deskCategoryResponse.getArticlesCount());
            }
            articlesCount += deskCategoryResponse.getArticlesCount();
        }
        return articlesCount;
    }

    /**
     * Deletes the stored articles of each old category whose id is absent from the new list. The
     * labelled continue moves to the next old category as soon as a match is found, so only
     * unmatched ones reach droppedItems. Example: old ids 1, 2, 3 and new ids 1, 3 delete the
     * articles of category 2 only.
     */
    public void dropDisabledCategoryArticles(List<DeskCategoryResponse> deskCategoryResponses, List<DeskCategoryResponse> categoryList) {
        List<DeskCategoryResponse> droppedItems = new ArrayList<>();
        categories:
        for (DeskCategoryResponse deskCategoryResponse : deskCategoryResponses) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (deskCategoryResponse.getCategoryId() == categoryList.get(i).getCategoryId()) {
                    continue categories;
                }
            }
            droppedItems.add(deskCategoryResponse);
        }
        for (DeskCategoryResponse item: droppedItems) {
            deskKBArticleDAO().deleteKBArticles(item.getCategoryId());
        }
    }

    /**
     * Upsert by server article id. When a row exists, its local rowId is copied onto the received
     * object so the update targets that row instead of adding a second one. Returns the DAO update
     * result, or 0 when the article was new and inserted.
     */
    public int updateKBArticle(DeskSolutionResponse solutionReceived) {
        DeskSolutionResponse localSolutionResponse;
        localSolutionResponse = deskKBArticleDAO().getKBArticle(solutionReceived.getId());
        if(localSolutionResponse != null) {
            solutionReceived.setRowId(localSolutionResponse.getRowId());
            return deskKBArticleDAO().updateKBArticle(solutionReceived);
        }else {
            deskKBArticleDAO().insertKBArticle(solutionReceived);
            return 0;
        }
    }

    /**
     * Climbs the parent chain until the DAO returns a parent id of 0 or less, and returns the last
     * id reached. Example: 30 has parent 20, 20 has parent 10, and 10 has parent 0, so 30 resolves
     * to 10; a top-level id returns itself.
     */
    public long getParentCategId(long categoryId) {
        long parentId = deskKBDAO().getParentCategId(categoryId);
        return parentId <= 0 ? categoryId : getParentCategId(parentId);
    }

    /**
     * Stamps each received attachment with articleId so the rows are tied to that article before
     * articleAttachmentsSync receives the list with the same id.
     */
    public void syncArticleAttachments(ArrayList<DeskAttachmentResponse> attachmentReceivedList, long articleId) {
        ArrayList<DeskAttachmentResponse> attachmentReceivedList1 = new ArrayList<>();

        for(DeskAttachmentResponse responseAttachment : attachmentReceivedList){
            responseAttachment.setArticleId(articleId);
            attachmentReceivedList1.add(responseAttachment);
        }
        deskArticleAttachmentsDAO().articleAttachmentsSync(articleId, attachmentReceivedList1);
    }

    /**
     * Applies a vote to the cached article only. True adds one like, false adds one dislike, and
     * likeOrDislike records the vote as 1 or 2. The article must already be cached.
     */
    public void updateArticleVoteCount(long articleID,boolean isVoteCount) {

        DeskSolutionResponse localSolutionResponse = deskKBArticleDAO().getKBArticle(articleID);
        if(isVoteCount){
            localSolutionResponse.setLikeCount(localSolutionResponse.getLikeCount()+1);
        }else {
            localSolutionResponse.setDislikeCount(localSolutionResponse.getDislikeCount()+1);
        }
        localSolutionResponse.setLikeOrDislike(isVoteCount ? 1 : 2);
        deskKBArticleDAO().updateKBArticle(localSolutionResponse);
    }


    /**
     * Returns the subcategories and articles under categoryId under the keys categoryList and
     * solutionList. A key is present only when its list is non-empty, so an empty map means
     * nothing is cached for that category.
     */
    public HashMap getCategoryAndSolutionList(long categoryId) {

        List<DeskSolutionResponse> solutionList;
        List<DeskCategoryResponse> categoryList = deskKBDAO().getKBCategories(categoryId);
        solutionList = deskKBArticleDAO().getKBArticles(categoryId);

        HashMap getCategoryAndSolutionList = new HashMap();
        if(categoryList != null && categoryList.size() > 0) {
            getCategoryAndSolutionList.put("categoryList", categoryList);
        }
        if(solutionList != null && solutionList.size() > 0) {
            getCategoryAndSolutionList.put("solutionList", solutionList);
        }

        return getCategoryAndSolutionList;
    }

    /**
     * Returns related articles under the key solutionList, excluding nothing itself: articleId is
     * passed through to each DAO overload. A null or empty term array, or no matches, gives an
     * empty map.
     */
    public HashMap getRelatedArticles(String[] relatedqueries,long articleId) {
        HashMap getCategoryAndSolutionList = new HashMap();


        List<DeskSolutionResponse> relatedSolutionList = new ArrayList<>();
        if(relatedqueries != null && relatedqueries.length > 0 ) {
            for (int i = 0; i < relatedqueries.length; i++) {
                // Single quotes are removed and each term is wrapped in % so it matches as a
                // substring with LIKE; the caller's array is rewritten in place.
                relatedqueries[i] = "%" + relatedqueries[i].replace("'","") + "%";
            }

            // Lengths 1 to 4 pick the overload with that many terms; any longer array passes only
            // its first five terms.
            switch (relatedqueries.length) {
                case 1:
                    relatedSolutionList = deskKBArticleDAO().getRelatedArticles(articleId, relatedqueries[0]);
                    break;
                case 2:
                    relatedSolutionList = deskKBArticleDAO().getRelatedArticles(articleId, relatedqueries[0],relatedqueries[1]);
                    break;
                case 3:
                    relatedSolutionList =  deskKBArticleDAO().getRelatedArticles(articleId, relatedqueries[0],relatedqueries[1],relatedqueries[2]);
                    break;
                case 4:
                    relatedSolutionList =  deskKBArticleDAO().getRelatedArticles(articleId, relatedqueries[0],relatedqueries[1],relatedqueries[2],relatedqueries[3]);
                    break;
                default:
                    relatedSolutionList =  deskKBArticleDAO().getRelatedArticles(articleId, relatedqueries[0],relatedqueries[1],relatedqueries[2],relatedqueries[3],relatedqueries[4]);
                    break;
            }
        }

        if(relatedSolutionList != null && relatedSolutionList.size() > 0) {
            getCategoryAndSolutionList.put("solutionList", relatedSolutionList);
        }

        return getCategoryAndSolutionList;
    }

    /**
     * Empties the KB category, article, community category, ticket, thread, comment, search
     * history and article attachment tables, with one DAO call each.
     */
    public void deleteAllData() {
        deskKBDAO().deleteKBCategories();
        deskKBArticleDAO().deleteKBArticles();
        deskCommunityCategoryDAO().deleteCommunityCategories();
        deskTicketDAO().deleteTicketsList();
        deskTicketThreadDAO().deleteTicketThreads();
        deskTicketCommentDAO().deleteTicketComments();
        deskSearchHistoryDAO().deleteSearchHistory();
        deskArticleAttachmentsDAO().deleteArticleAttachments();
    }

    /**
     * Wraps the query in % so each LIKE lookup matches it anywhere in the text; for example, wifi
     * becomes %wifi%. Article and search-history matches are always looked up, while parent and
     * child KB categories are searched only for a global search.
     */
    public HashMap searchSuggestion(String query, boolean isGlobalSearch) {
        query = "%" + query + "%";
        List<DeskSolutionResponse> searchSolutionResults;
        List<DeskCategoryResponse> kbParentCategoryResults;
        List<DeskCategoryResponse> kbSubCategoryResults;

        searchSolutionResults = deskKBArticleDAO().searchArticles(query);

        List<DeskSearchHistoryEntity> deskSearchHistoryEntityList = deskSearchHistoryDAO().searchSearchHistory(query);


            // Keys are solutionList, suggestList, categoryList and subcategoryList, and each is
            // present only when its list is non-empty.
            HashMap searchSuggestion = new HashMap();
            if(isGlobalSearch) {
                kbParentCategoryResults = deskKBDAO().searchKBParentCategories(query);
                kbSubCategoryResults = deskKBDAO().searchKBChildCategories(query);
                if (kbParentCategoryResults != null && !kbParentCategoryResults.isEmpty()) {
                    searchSuggestion.put("categoryList", kbParentCategoryResults);
                }
                if (kbSubCategoryResults != null && !kbSubCategoryResults.isEmpty()) {
                    searchSuggestion.put("subcategoryList", kbSubCategoryResults);
                }
            }
            if(deskSearchHistoryEntityList != null && !deskSearchHistoryEntityList.isEmpty()) {
                searchSuggestion.put("suggestList", deskSearchHistoryEntityList);
            }
            if(searchSolutionResults != null && !searchSolutionResults.isEmpty()) {
                searchSuggestion.put("solutionList", searchSolutionResults);
            }
            return searchSuggestion;
    }

    //------------------------------- Community --------------------------------------------------

    public abstract DeskCommunityCategoryDAO deskCommunityCategoryDAO();

    public DeskCommunityResponse getCommunityCategoryDetails(long categoryId) {
        return deskCommunityCategoryDAO().getCommunityCategory(categoryId);
    }

    /**
     * Syncs community categories only when currentOrgName is empty, currentOrgName parses to 0 or
     * less, or currentOrgId is set; otherwise it does nothing. With no org id, the whole list is
     * synced. With one, only the top-level category whose id string equals currentOrgId is synced,
     * and nothing is synced when no id matches.
     */
    public void syncCommunityCategories(List<DeskCommunityResponse> results, String currentOrgId,String currentOrgName) {
        // Long.valueOf runs only when currentOrgName is non-empty, and then throws
        // NumberFormatException unless the name is a whole number.
        if(TextUtils.isEmpty(currentOrgName) || Long.valueOf(currentOrgName) <= 0 || !TextUtils.isEmpty(currentOrgId)){
            if (TextUtils.isEmpty(currentOrgId)) {
                syncCommunityCategories(results);
            } else {
                for (DeskCommunityResponse responseCommunityCategory : results) {
                    if (currentOrgId.equals(String.valueOf(responseCommunityCategory.getId()))) {
                        ArrayList<DeskCommunityResponse> deskCommunityCategoryResponses = new ArrayList<>();
                        deskCommunityCategoryResponses.add(responseCommunityCategory);
                        syncCommunityCategories(deskCommunityCategoryResponses);
                        // Stops at the first matching category, so at most one subtree is synced.
                        break;
                    }
                }
            }
        }
    }


    private void syncCommunityCategories(List<DeskCommunityResponse> results) {
        ArrayList<DeskCommunityResponse> communityCategoryList = addCommunityChildrenCategories(results, new ArrayList<DeskCommunityResponse>());
        deskCommunityCategoryDAO().communityCategorySync(communityCategoryList);
    }

    /**
     * Flattens depth-first with each parent before its children; unlike the KB flattening, every
     * category is kept. Each category's subForumCount is set to its number of direct children, so
     * a forum with three children gets 3.
     */
    private ArrayList<DeskCommunityResponse> addCommunityChildrenCategories(List<DeskCommunityResponse> categoryList, ArrayList<DeskCommunityResponse> items) {
        for (DeskCommunityResponse responseCommunityCategory : categoryList) {
            int subCount = responseCommunityCategory.getChildCategoryList() != null ? responseCommunityCategory.getChildCategoryList().size() : 0;
            responseCommunityCategory.setSubForumCount(subCount);
            items.add(responseCommunityCategory);
            if(responseCommunityCategory.getChildCategoryList() != null && !responseCommunityCategory.getChildCategoryList().isEmpty()){
                items = addCommunityChildrenCategories(responseCommunityCategory.getChildCategoryList(), items);
            }
        }
        return items;
    }

    /**
     * The category must already be cached; only its isFollowing flag changes before it is written
     * back.
     */
    public void updateCommunityCategoryIsFollowing(long categoryId, boolean isFollowing) {
        DeskCommunityResponse responseCommunityCategory = deskCommunityCategoryDAO().getCommunityCategory(categoryId);
        responseCommunityCategory.setIsFollowing(isFollowing);
        deskCommunityCategoryDAO().updateCategory(responseCommunityCategory);
    }

    /**
     * Lists the cached categories under categoryId in which a topic can be created, checking each
     * one with two count queries.
     */
    public ArrayList<DeskCommunityResponse> getCreateTopicCommunityList(long categoryId) {
        List<DeskCommunityResponse> communityCategories = deskCommunityCategoryDAO().getCommunityCategories(categoryId);
        ArrayList<DeskCommunityResponse> communityCategoryResponses = new ArrayList<>();
        for (DeskCommunityResponse responseCommunityCategory : communityCategories) {
            int subCategoryCount = deskCommunityCategoryDAO().getCountOfCategory(responseCommunityCategory.getId());
            int privateCategoryCount = deskCommunityCategoryDAO().getCountOfPublicCategory(responseCommunityCategory.getId());
            // && binds tighter than ||. A category is left out when it is locked, or when it has
            // subcategories while the getCountOfPublicCategory result held in privateCategoryCount
            // is 0 or less.
            if(privateCategoryCount <= 0 && subCategoryCount > 0 || (responseCommunityCategory.isLocked())){
                continue;
            }
            communityCategoryResponses.add(responseCommunityCategory);
        }
        return communityCategoryResponses;
    }

    //------------------------------- Tickets ----------------------------------------------------

    public DeskTicketsResponse getTicketsList() {
        // Wraps the cached ticket list in a DeskTicketsResponse through setData.
        DeskTicketsResponse deskTicketResponse = new DeskTicketsResponse();

        deskTicketResponse.setData(deskTicketDAO().getTickets());

        return deskTicketResponse;
    }

    public abstract DeskTicketDAO deskTicketDAO();

    /**
     * ticketID must parse as a long and the ticket must already be cached; only the status changes
     * before the row is written back.
     */
    public void updateTicketStatus(String ticketID, String status) {
        DeskTicketResponse localTicketResponse = deskTicketDAO().getTicket(Long.valueOf(ticketID));
        localTicketResponse.setStatus(status);
        deskTicketDAO().updateTicket(localTicketResponse);
    }

    /**
     * Same lookup and write-back as updateTicketStatus, changing only the priority.
     */
    public void updateTicketPriority(String ticketID, String priority) {
        DeskTicketResponse localTicketResponse = deskTicketDAO().getTicket(Long.valueOf(ticketID));
        localTicketResponse.setPriority(priority);
        deskTicketDAO().updateTicket(localTicketResponse);
    }

    public void clearTickets(int ticketFilter){
        // Only filter value 1 clears the cached tickets; any other value leaves them.
        if(ticketFilter == 1){
            deskTicketDAO().deleteTicketsList();
        }
    }

    //------------------------------- Ticket Conversations ---------------------------------------

    public abstract DeskTicketThreadDAO deskTicketThreadDAO();

    public abstract DeskTicketCommentDAO deskTicketCommentDAO();

    public abstract DeskArticleAttachmentsDAO deskArticleAttachmentsDAO();

    /**
     * Stamps every item with ticketId and splits the items by runtime type. Each item that is not
     * a DeskTicketThreadResponse must be a DeskTicketCommentResponse, or the cast throws
     * ClassCastException.
     */
    public void insertTicketConversations(long ticketId, int fetchFrom, ArrayList<DeskTicketConversationResponse> conversationList) {
        ArrayList<DeskTicketThreadResponse> threadsList = new ArrayList<>();
        ArrayList<DeskTicketCommentResponse> commentsList = new ArrayList<>();

        for(int k=0;k < conversationList.size();k++) {
            DeskTicketConversationResponse responseConversation = conversationList.get(k);
            responseConversation.setTicketId(ticketId);
            if (responseConversation instanceof DeskTicketThreadResponse) { //thread
                threadsList.add((DeskTicketThreadResponse) responseConversation);
            } else { //comment
                commentsList.add((DeskTicketCommentResponse) responseConversation);
            }
        }

        // fetchFrom 1 passes the lists to the per-ticket sync methods together with ticketId; any
        // other value only inserts them.
        if(fetchFrom == 1) {
            deskTicketThreadDAO().ticketThreadsSync(ticketId, threadsList);
            deskTicketCommentDAO().ticketCommentsSync(ticketId, commentsList);
        } else {
            deskTicketThreadDAO().insertTicketThreads(threadsList);
            deskTicketCommentDAO().insertTicketComments(commentsList);
        }

    }

    public DeskTicketConversationsResponse getTicketConversations(long ticketId) {
        DeskTicketConversationsResponse deskTicketConversationsResponse = new DeskTicketConversationsResponse();
        List<DeskTicketThreadResponse> threadsList = deskTicketThreadDAO().getTicketThreads(ticketId);
        List<DeskTicketCommentResponse> commentsList = deskTicketCommentDAO().getTicketComments(ticketId);

        // Threads and comments are read separately and merged here into one ordered list.
        ArrayList<DeskTicketConversationResponse> conversationsList = formConversations(threadsList, commentsList);
        deskTicketConversationsResponse.setData(conversationsList);

        return deskTicketConversationsResponse;
    }


    /**
     * Merges the two lists into one, relying on both arriving newest first. Before each thread, it
     * emits the unused comments newer than that thread and stops at the first one that is not
     * newer. commentsCount records how many comments have been placed so none repeats, and
     * leftover comments go at the end. Example: threads at 10 and 5 with comments at 12, 7 and 3
     * give 12, thread 10, 7, thread 5, 3.
     */
    private ArrayList<DeskTicketConversationResponse> formConversations(List<DeskTicketThreadResponse> threadsList, List<DeskTicketCommentResponse> commentsList) {

        ArrayList<DeskTicketConversationResponse> conversationsList = new ArrayList<>();
        int commentsCount =0;

        for (DeskTicketThreadResponse responseTicketThread: threadsList) {

            long threadCreatedTime = DeskUtil.convertTimeToLong(responseTicketThread.getCreatedTime());
            // comments newer than this thread are placed before it
            for (int j=commentsCount; j < commentsList.size(); j++) {
                DeskTicketCommentResponse responseTicketComment = commentsList.get(j);
                // A comment's time is its modified time when that is non-empty, otherwise its
                // commented time; a comment with exactly the thread's time goes after the thread.
                long commentCreatedTime = DeskUtil.convertTimeToLong(TextUtils.isEmpty(responseTicketComment.getModifiedTime()) ? responseTicketComment.getCommentedTime() : responseTicketComment.getModifiedTime());
                if (commentCreatedTime > threadCreatedTime) {
                    conversationsList.add(responseTicketComment);
                    commentsCount++;
                } else {
                    break;
                }
            }
            conversationsList.add(responseTicketThread);
        }
        for (int j=commentsCount; j < commentsList.size(); j++) {
            DeskTicketCommentResponse responseTicketComment = commentsList.get(j);
            conversationsList.add(responseTicketComment);
        }
        return conversationsList;
    }


    /**
     * The thread must already be cached. Its rowId, ticketId and type are copied from the stored
     * row, so the update targets that row and keeps those values while the other fields come from
     * the received thread.
     */
    public void updateTicketThread(DeskTicketThreadResponse ticketThreadReceived) {
        DeskTicketThreadResponse localTicketThreadResponse = deskTicketThreadDAO().getTicketThread(Long.valueOf(ticketThreadReceived.getId()));
        ticketThreadReceived.setRowId(localTicketThreadResponse.getRowId());
        ticketThreadReceived.setTicketId(localTicketThreadResponse.getTicketId());
        ticketThreadReceived.setType(localTicketThreadResponse.getType());
        deskTicketThreadDAO().updateTicketThread(ticketThreadReceived);
    }

    /**
     * Copies only the stored rowId so the update replaces the existing comment row; the comment
     * must already be cached.
     */
    public void updateTicketComment(DeskTicketCommentResponse ticketCommentReceived) {
        DeskTicketCommentResponse localTicketCommentResponse = deskTicketCommentDAO().getTicketComment(Long.valueOf(ticketCommentReceived.getId()));
        ticketCommentReceived.setRowId(localTicketCommentResponse.getRowId());
        deskTicketCommentDAO().updateTicketComment(ticketCommentReceived);
    }

    //------------------------------- Search History ---------------------------------------------

    public abstract DeskSearchHistoryDAO deskSearchHistoryDAO();

    //------------------------------- Migrations -------------------------------------------------


    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Version 1 to 2 adds two nullable text columns to KBCategoryDetails, which existing
            // rows read as null, and removes the Departments table.
            database.execSQL("ALTER TABLE  KBCategoryDetails ADD COLUMN logoUrl TEXT");
            database.execSQL("ALTER TABLE  KBCategoryDetails ADD COLUMN description TEXT");
            database.execSQL("DROP TABLE  Departments");
        }
    };

    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // NOT NULL needs a default so existing rows can be filled; they all start at 0, which
            // Room reads back as false.
            database.execSQL("ALTER TABLE  DeskCommunityCategory ADD COLUMN isFollowing INTEGER NOT NULL default 0");
        }
    };

    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Version 3 to 4 recreates Departments with an autoincrement _id and a non-null
            // departmentId. The table starts empty because the 1 to 2 step dropped the old one.
            database.execSQL("CREATE TABLE  Departments(_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, photoURL TEXT,portalName TEXT,name TEXT,description TEXT,departmentId INTEGER NOT NULL)");
        }
    };

}
