/*
 * Turns callback-style requests for a help-desk portal into asynchronous Retrofit calls, through a
 * single repository whose context, file handler and network interface are static fields on its
 * base class. Each public method wraps its work in a DeskNetworkCall passed to sendAPI or
 * sendAPIWithoutAuthorisation. Inside run, it fills a map with portalId and any paging values,
 * stops with the stored error model as a DeskException if one exists, then enqueues the call and
 * routes a non-null body to the success callback or a DeskException otherwise. The community topic
 * methods first decide which category to query against the forum category ID that fileHandler
 * holds, sometimes with an extra category lookup before the topic request. getInstance must have
 * run before any request, since it is what fills the shared static fields.
 */
package com.zoho.deskportalsdk.android.repository;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskUploadAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface;
import com.zoho.deskportalsdk.android.network.DeskCallback;
import com.zoho.deskportalsdk.android.network.DeskCommunityCategoriesList;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskProductsList;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldList;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.network.DeskTopicsList;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Handles the repository level procedures for desk APIs
 */
public class DeskAPIProviderRepository extends DeskAPIBaseRepository {

    
    /**
     * The one shared repository, created lazily on the first getInstance call and reused after
     * that.
     */
    private static DeskAPIProviderRepository instance;
    
    /**
     * Only the first call creates the instance and wires the base-class statics; every later call
     * returns that same instance and ignores the Context passed in, so the context seen by all
     * requests is the first caller's.
     */
    public static DeskAPIProviderRepository getInstance(Context mContext){
        if(instance == null){
            instance = new DeskAPIProviderRepository(mContext);
            // These static fields are assigned only inside this branch, so mContext, fileHandler
            // and mNetworkInterface keep the values from the first call for the life of the
            // process.
            DeskAPIBaseRepository.mContext=mContext;
            DeskAPIBaseRepository.fileHandler=DeskFileHandler.getInstance(mContext);
            DeskAPIBaseRepository.mNetworkInterface=DeskArchNetworkInterface.Factory.create();
        }
        return instance;
    }
    /**
     * Private so that instances come only from getInstance, which also sets up the shared statics
     * the request methods read.
     */
    private DeskAPIProviderRepository(Context mContext){
        super(mContext);
    }

    /**
     * Provides instances of currently available categories <br/> 
     * or only the configured forum category when one is set;
     * the call is blocked with {@code DeskErrorModel} when an error model is present
     * @param callback {@link DeskCallback.DeskCommunityCategoriesCallback} response listener
     */
    public void getCommunityCategories(final DeskCallback.DeskCommunityCategoriesCallback callback){
        // The whole body runs inside the DeskNetworkCall, so the error-model check and the choice
        // of request happen only when the base class invokes run.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                // For categories the map carries only portalId; the configured forum category, if
                // any, goes in as the path argument instead.
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);

                // A stored error model short-circuits the request: the callback gets an exception
                // built from its message and nothing is enqueued.
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // With a forum category configured, only that one category is fetched, so a caller
                // never sees categories outside it; an empty or null ID falls through to the full
                // list.
                if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())){
                    mNetworkInterface.getSingleCommunityCategory(fileHandler.getForumCategoryId(), headersMap, oAuthToken).enqueue(new Callback<DeskCommunityResponse>() {
                        @Override
                        public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                            // Transport failures keep the Throwable as the cause, while a missing
                            // body is reported with the message alone.
                            callback.onException(new DeskCallback.DeskException("Server Exception",t));

                        }

                        @Override
                        public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {

                            // Retrofit gives a null body for unsuccessful HTTP codes, so any
                            // non-2xx reply lands in the exception branch.
                            if(response!=null && response.body()!=null){
                                DeskCommunityResponse  data = response.body();
                                // The single category is wrapped in a one-element list so the
                                // callback gets the same DeskCommunityCategoriesList type on both
                                // paths; with one configured category, getData() holds exactly
                                // that one entry.
                                DeskCommunityCategoriesList dataList=new DeskCommunityCategoriesList();
                                ArrayList<DeskCommunityResponse> listOfData=new ArrayList<>();
                                listOfData.add(data);
                                dataList.setData(listOfData);
                                callback.onCommunityCategoriesCompleted(dataList);
                            }else{
                                callback.onException(new DeskCallback.DeskException("Server Exception"));

                            }
                        }
                    });

                }else {
                    // No configured forum category: the server's full category list is handed to
                    // the callback as received.
                    mNetworkInterface.getCommunityCategoriesList(headersMap, oAuthToken).enqueue(new Callback<DeskCommunityCategoriesList>() {
                        @Override
                        public void onFailure(Call<DeskCommunityCategoriesList> call, Throwable t) {
                            callback.onException(new DeskCallback.DeskException("Server Exception",t));

                        }

                        @Override
                        public void onResponse(Call<DeskCommunityCategoriesList> call, Response<DeskCommunityCategoriesList> response) {

                            if(response!=null && response.body()!=null){
                                callback.onCommunityCategoriesCompleted(response.body());
                            }else{
                                callback.onException(new DeskCallback.DeskException("Server Exception"));

                            }

                        }
                    });
                }
            }
        });
    }

    /**
     * Provides the community category matching the given permalink
     * @param callback {@link DeskCallback.DeskCommunityCategoryCallback} response listener
     * @param permalink end part of the url link of the category
     */
    public void getCommunityCategoryWithPermalink(final DeskCallback.DeskCommunityCategoryCallback callback, final String permalink){
        // The permalink travels in the same map as portalId, and a null permalink is put into the
        // map unchanged.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);
                headersMap.put("permalink", permalink);
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // This lookup goes by permalink alone and does not consult the configured forum
                // category the way getCommunityCategories does.
                mNetworkInterface.getSingleCommunityCategoryWithPermalink(headersMap, oAuthToken).enqueue(new Callback<DeskCommunityResponse>() {
                    @Override
                    public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                        if(response!=null && response.body()!=null){
                            callback.onCommunityCategoryCompleted(response.body());
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }

                    }
                });
            }
        });
    }

    
    
    
    /**
     * Provides the list of departments
     * @param callback {@link DeskCallback.DeskDepartmentsCallback} response listener
     */
    public void getDepartments(final DeskCallback.DeskDepartmentsCallback callback){
        // Departments need only portalId; the result is passed to onDepartmentsLoaded without any
        // filtering.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                mNetworkInterface.getDepartments(headersMap,oAuthToken).enqueue(new Callback<DeskDepartmentsList>() {
                    @Override
                    public void onFailure(Call<DeskDepartmentsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskDepartmentsList> call, Response<DeskDepartmentsList> response) {
                        if(response!=null && response.body()!=null){
                            callback.onDepartmentsLoaded(response.body());
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });

    }

    /**
     * Provides list of most discussed topics
     * @param callback {@link DeskCallback.DeskCommunityTopicsListCallback} response listener
     * @param categoryId the numeric ID of the category
     * @param type topic type
     * @param from index to start subjects from
     * @param limit limit for how many subjects to provide
     * @param includeCount whether to include the total number of subjects
     */
    public void getMostDiscussedTopics(final DeskCallback.DeskCommunityTopicsListCallback callback,
                                             final long categoryId, final String type,
                                             final int from, final int limit, final boolean includeCount){
        // Resolves which category to ask for topics from, then hands the finished parameter map to
        // the private overload, which sends the actual request.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                // The map is built before the error-model check; for from=0, limit=20,
                // includeCount=true it holds "0", "20" and "true" as strings next to portalId.
                Map<String, String> params=new HashMap<>();
                params.put("portalId",appSecretId);
                params.put("from", String.valueOf(from));
                params.put("limit", String.valueOf(limit));
                params.put("includeCount", String.valueOf(includeCount));
                // A null or empty type is left out of the map entirely rather than sent as an
                // empty value.
                if (!TextUtils.isEmpty(type)) {
                    params.put("type", type);
                }
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // First of four cases: no positive category asked for but a forum category
                // configured, so the configured ID is used; categoryId 0 with forum ID "42"
                // queries category 42.
                if(categoryId<=0 && !TextUtils.isEmpty(fileHandler.getForumCategoryId())){
                    params.put("categoryId",fileHandler.getForumCategoryId());
                    getMostDiscussedTopics(params,callback);
                }else if(!TextUtils.isEmpty(fileHandler.getForumCategoryId())){
                    // Long.valueOf parses the stored ID and throws NumberFormatException inside
                    // run if it is not a decimal number; an exact match goes straight to the topic
                    // request.
                    if(Long.valueOf(fileHandler.getForumCategoryId())==categoryId){
                        params.put("categoryId",String.valueOf(categoryId));
                        getMostDiscussedTopics(params,callback);
                    }else {
                        
                        HashMap<String, String> headersMap = new HashMap<>();
                        headersMap.put("portalId",appSecretId);
                        // A different category is fetched first to check its parent: with forum
                        // 42, a request for 77 whose parent is 42 proceeds with categoryId 77,
                        // while a parent of 50 ends in the "not configured" exception; only direct
                        // children of the forum category pass.
                        mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), headersMap, oAuthToken).enqueue(new Callback<DeskCommunityResponse>() {
                            @Override
                            public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                                callback.onException(new DeskCallback.DeskException("Server Exception",t));

                            }

                            @Override
                            public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                                if (response != null && response.body() != null) {
                                    DeskCommunityResponse communityResponse = response.body();
                                    if (Long.valueOf(fileHandler.getForumCategoryId()) == communityResponse.getParentCategoryId()) {
                                        // params is captured from run and filled in only once the
                                        // parent check passes, so the topic request is sent after,
                                        // and only if, the lookup succeeds.
                                        params.put("categoryId", String.valueOf(categoryId));
                                        getMostDiscussedTopics(params, callback);
                                    } else {
                                        callback.onException(new DeskCallback.DeskException("Server Exception. Trying to access the category which is not configured"));

                                    }
                                    
                                } else {
                                    // A missing body on the parent lookup fails the whole call; no
                                    // topic request is made.
                                    callback.onException(new DeskCallback.DeskException("Server Exception"));
                                }
                            }
                        });
                    }


                }else if(TextUtils.isEmpty(fileHandler.getForumCategoryId()) && categoryId>0){
                    params.put("categoryId",String.valueOf(categoryId));
                    getMostDiscussedTopics(params,callback);
                }else {
                    getMostDiscussedTopics(params,callback);
                }
            
            }
        });
        
        
    }

    /**
     * Sends an already resolved map; it has no error-model check of its own, and it goes through
     * sendAPIWithoutAuthorisation again even though it is called from inside another run or a
     * Retrofit callback.
     */
    private void getMostDiscussedTopics(final Map<String, String> params, final DeskCallback.DeskCommunityTopicsListCallback callback){
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                // The map is passed whole to the interface, so every key put by the public
                // overload, including categoryId when resolved, reaches the request.
                mNetworkInterface.getMostDiscussedTopics(params,oAuthToken).enqueue(new Callback<DeskTopicsList>() {
                    @Override
                    public void onFailure(Call<DeskTopicsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTopicsList> call, Response<DeskTopicsList> response) {
                        if(response!=null && response.body()!=null) {
                            callback.onTopicsListCompleted(response.body());
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });
        
    }

    /**
     * Provides list of most popular topics
     * @param callback {@link DeskCallback.DeskCommunityTopicsListCallback} response listener
     * @param categoryId the numeric ID of the category
     * @param type topic type
     * @param from index to start subjects from
     * @param limit limit for how many subjects to provide
     * @param includeCount whether to include the total number of subjects
     */
    public void getMostPopularTopics(final DeskCallback.DeskCommunityTopicsListCallback callback,
                                           final long categoryId, final String type,
                                           final int from, final int limit, final boolean includeCount){

        // Uses the same four-case category resolution as getMostDiscussedTopics, with every branch
        // ending in the private getMostPopularTopics overload instead.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                Map<String, String> params=new HashMap<>();
                params.put("portalId",appSecretId);
                params.put("from", String.valueOf(from));
                params.put("limit", String.valueOf(limit));
                params.put("includeCount", String.valueOf(includeCount));
                if (!TextUtils.isEmpty(type)) {
                    params.put("type", type);
                }
                // Checked after the map is built but before any lookup, so a stored error model
                // stops both the parent-category lookup and the topic request.
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // Zero or negative categoryId with a configured forum category: the configured ID
                // string is put in unparsed, for example "42".
                if(categoryId<=0 && !TextUtils.isEmpty(fileHandler.getForumCategoryId())){
                    params.put("categoryId",fileHandler.getForumCategoryId());
                    getMostPopularTopics(params,callback);
                }else if(!TextUtils.isEmpty(fileHandler.getForumCategoryId())){
                    // The stored ID is parsed here as in the discussed-topics path, so a
                    // non-numeric stored value throws before any request.
                    if(Long.valueOf(fileHandler.getForumCategoryId())==categoryId){
                        params.put("categoryId",String.valueOf(categoryId));
                        getMostPopularTopics(params,callback);
                    }else {
                        HashMap<String, String> headersMap = new HashMap<>();
                        headersMap.put("portalId",appSecretId);
                        // Parent check: the requested category is accepted only when its parent
                        // category ID equals the configured forum category.
                        mNetworkInterface.getSingleCommunityCategory(String.valueOf(categoryId), headersMap,oAuthToken ).enqueue(new Callback<DeskCommunityResponse>() {
                            @Override
                            public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                                callback.onException(new DeskCallback.DeskException("Server Exception",t));

                            }

                            @Override
                            public void onResponse(Call<DeskCommunityResponse> call, Response<DeskCommunityResponse> response) {
                                if (response != null && response.body() != null) {
                                    DeskCommunityResponse communityResponse = response.body();
                                    if (Long.valueOf(fileHandler.getForumCategoryId()) == communityResponse.getParentCategoryId()) {
                                        params.put("categoryId", String.valueOf(categoryId));
                                        getMostPopularTopics(params, callback);
                                    } else {
                                        callback.onException(new DeskCallback.DeskException("Server Exception. Trying to access the category which is not configured"));

                                    }
                                } else {
                                    callback.onException(new DeskCallback.DeskException("Server Exception"));
                                }
                            }
                        });
                    }
                                              
                }else if(TextUtils.isEmpty(fileHandler.getForumCategoryId()) && categoryId>0){
                    params.put("categoryId",String.valueOf(categoryId));
                    getMostPopularTopics(params,callback);
                }else {
                    getMostPopularTopics(params,callback);
                }
            }
        });
        
    }

    /**
     * Same as the discussed-topics overload apart from the endpoint: no error check, a fresh
     * sendAPIWithoutAuthorisation wrapper, and the body goes to onTopicsListCompleted.
     */
    private void getMostPopularTopics(final Map<String, String> params, final DeskCallback.DeskCommunityTopicsListCallback callback){
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                
                mNetworkInterface.getMostPopularTopics(params,oAuthToken).enqueue(new Callback<DeskTopicsList>() {
                    @Override
                    public void onFailure(Call<DeskTopicsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTopicsList> call, Response<DeskTopicsList> response) {
                        if(response!=null && response.body()!=null) {
                            callback.onTopicsListCompleted(response.body());
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });
        
    }

    /**
     * Provides list of products
     * @param callback {@link DeskCallback.DeskProductsCallback} response listener
     * @param deptId the ID of the department
     * @param from index to start products from
     * @param limit limit for how many products to provide
     */
    public void getProducts(final DeskCallback.DeskProductsCallback callback, final long deptId, final int from, final int limit){
        // Department and paging values are stringified as they are, so deptId 0 is sent as "0" and
        // no range checks are made here.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);
                headersMap.put("departmentId", String.valueOf(deptId));
                headersMap.put("from", String.valueOf(from));
                headersMap.put("limit", String.valueOf(limit));
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                mNetworkInterface.getProducts(headersMap,oAuthToken).enqueue(new Callback<DeskProductsList>() {
                    @Override
                    public void onFailure(Call<DeskProductsList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskProductsList> call, Response<DeskProductsList> response) {
                        if(response!=null && response.body()!=null){
                            callback.onProductsCompleted(response.body());
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });
        
    }

    /**
     * Provides details of the message in the conversation
     */
    public void getThread(final String ticketId, final String threadId, final DeskCallback.DeskTicketThreadCallback callback){
        // Ticket and thread reads go through sendAPI rather than sendAPIWithoutAuthorisation,
        // unlike the community, department and product requests.
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);

                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // ticketId and threadId are separate arguments to the interface, while the map
                // holds only portalId.
                mNetworkInterface.getThread(ticketId,threadId, headersMap,oAuthToken).enqueue(new Callback<DeskTicketThreadResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTicketThreadResponse> call, Response<DeskTicketThreadResponse> response) {
                        // Only the body is null-checked here; the Response object itself is used
                        // as given by Retrofit.
                        DeskTicketThreadResponse itemListResponse = response.body();
                        if (itemListResponse != null){
                            callback.onTicketThreadCompleted(itemListResponse);
                        }else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });

    }

    /**
     * Provides list messages in the conversation
     * @param from index to start threads from
     * @param limit limit for how many threads to provide
     */
    public void getThreads(final String ticketId, final DeskCallback.DeskTicketThreadsCallback callback,final int from, final int limit){

        // Paging for threads is carried in the map as strings; for from=0, limit=10 the map holds
        // "0" and "10".
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String,String> headersMap=new HashMap<>();
                headersMap.put("portalId",appSecretId);
                headersMap.put("from", String.valueOf(from));
                headersMap.put("limit", String.valueOf(limit));
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                mNetworkInterface.getThreads(ticketId,headersMap,oAuthToken).enqueue(new Callback<DeskTicketThreadsResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketThreadsResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTicketThreadsResponse> call, Response<DeskTicketThreadsResponse> response) {
                        DeskTicketThreadsResponse itemListResponse = response.body();
                        if (itemListResponse != null){
                            callback.onTicketThreadsCompleted(itemListResponse);
                        }else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });

    }

    /**
     * Provides details of the ticket
     */
    public void getTicketDetails(final String ticketId, final DeskCallback.DeskTicketDetailsCallback callback){
        // Returns the detail response for one ticket; a missing body, including any non-2xx reply,
        // becomes a generic exception.
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String ,String> headersMap=new HashMap<>();
                headersMap.put("portalId",appSecretId);

                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                mNetworkInterface.getTicketDetails(ticketId,headersMap,oAuthToken).enqueue(new Callback<DeskTicketDetailResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketDetailResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTicketDetailResponse> call, Response<DeskTicketDetailResponse> response) {
                        DeskTicketDetailResponse itemListResponse = response.body();
                        if (itemListResponse != null){
                            callback.onTicketDetailsCompleted(itemListResponse);
                        }else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }

                    }
                });
            }
        });
    }

    /**
     * Provides list of tickets
     * @param callback {@link DeskCallback.DeskTicketsListCallback} response listener
     * @param from index to start tickets from
     * @param limit limit for how many tickets to provide
     */
    public void getTickets(final DeskCallback.DeskTicketsListCallback callback, final int from, final int limit){
        // Messages on this path read "Server Error" rather than "Server Exception", so callers
        // comparing message text see different wording here.
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);
                headersMap.put("from", String.valueOf(from));
                headersMap.put("limit", String.valueOf(limit));
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The list request takes paging from the map and the token as a separate argument;
                // no ticket ID is involved.
                mNetworkInterface.getTickets(headersMap,oAuthToken).enqueue(new Callback<DeskTicketsResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketsResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Error",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTicketsResponse> call, Response<DeskTicketsResponse> response) {
                        DeskTicketsResponse itemListResponse = response.body();
                        if (itemListResponse != null){
                            callback.onTicketsListCompleted(itemListResponse);
                        }else {
                            callback.onException(new DeskCallback.DeskException("Server Error"));

                        }
                        
                    }
                });
            }
        });
    }

    /**
     * Provides the ticket fields for a department
     * @param callback {@link DeskCallback.DeskTicketsFieldsCallback} response listener
     * @param deptId the ID of the department
     */
    public void getTicketsFields(final DeskCallback.DeskTicketsFieldsCallback callback, final long deptId){
        // Fields are requested per department; the department ID is stringified into the map next
        // to portalId.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);
                headersMap.put("departmentId", String.valueOf(deptId));
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The constant "apiName" is passed as the third interface argument on every call;
                // it is the same for all departments.
                mNetworkInterface.getTicketFields(headersMap,oAuthToken,"apiName").enqueue(new Callback<DeskTicketFieldList>() {
                    @Override
                    public void onFailure(Call<DeskTicketFieldList> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));
                        
                    }

                    @Override
                    public void onResponse(Call<DeskTicketFieldList> call, Response<DeskTicketFieldList> response) {
                        if(response!=null && response.body()!=null) {
                            callback.onTicketsFieldsLoaded(response.body());
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                        
                        
                    }
                });
            }
        });

    }

    /**
     * Adds the ticket requested by guest user
     * @param ticketRequest request object of new tickets from guest user
     * @param callback response listener
     */
    public void addGuestTicket(final HashMap<String, Object> ticketRequest, final DeskCallback.DeskAddGuestTicketCallback callback){
        // Guest tickets go through sendAPIWithoutAuthorisation, and the request sends the body and
        // map only, with no oAuthToken argument.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);

                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // The HashMap is turned into a Gson JsonObject by toJson before sending, so its
                // keys become the JSON field names of the new ticket.
                mNetworkInterface.createGuestTicket(toJson(ticketRequest),headersMap).enqueue(new Callback<DeskTicketResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTicketResponse> call, Response<DeskTicketResponse> response) {
                        // Any non-null body counts as success, but the response content is dropped
                        // and the callback only learns that a ticket was added.
                        if(response.body()!=null){
                            callback.onTicketAdded();
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                        
                    }
                });
            }
        });

    }

    /**
     * Adds the ticket requested by authorized user
     * Response of this api holds newly added ticket data
     */
    public void addTicket(final HashMap<String, Object> ticketRequest, final DeskCallback.DeskAddTicketCallback callback){
        // The authorised path uses sendAPI and passes oAuthToken, and unlike the guest path it
        // returns the created ticket to the callback.
        sendAPI(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);

                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                // Same toJson conversion as the guest ticket, sent to the newTicket endpoint with
                // the token.
                mNetworkInterface.newTicket(toJson(ticketRequest),headersMap,oAuthToken).enqueue(new Callback<DeskTicketResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskTicketResponse> call, Response<DeskTicketResponse> response) {
                        DeskTicketResponse ticketResponse = response.body();
                        if(ticketResponse!=null){
                            callback.onTicketAdded(ticketResponse);
                        }else{
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                    }
                });
            }
        });
    }

    /**
     * Uploads the file and provides the upload response
     * @param callback {@link DeskCallback.DeskUploadAttachmentCallback} response listener
     * @param fileToUpload the file to be uploaded
     */
    public void uploadAttachment(final DeskCallback.DeskUploadAttachmentCallback callback, final File fileToUpload){
        // Derives the MIME type from the file name, wraps the file in a multipart form under the
        // field "file", then enqueues the upload.
        sendAPIWithoutAuthorisation(new DeskAPIBaseRepository.DeskNetworkCall() {
            @Override
            public void run() {
                HashMap<String, String> headersMap = new HashMap<>();
                headersMap.put("portalId",appSecretId);
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                // lastIndexOf returns -1 when there is no dot, so index becomes 0 and the whole
                // name is the extension: "Report.PDF" gives index 7 and ext "pdf", while "README"
                // gives ext "readme".
                int index=fileToUpload.getName().lastIndexOf('.')+1;
                String ext = fileToUpload.getName().substring(index).toLowerCase();
                String type="";
                if(ext!=null) {
                    // MimeTypeMap returns null for extensions it does not know, for example the
                    // "readme" case above.
                    type = mime.getMimeTypeFromExtension(ext);
                }
                // unknown extensions have no mime type
                if(type==null) {
                    type = "";
                }
                // The multipart body is built before the error-model check, so it is built even
                // when the request is then abandoned.
                MultipartBody.Builder builder=new MultipartBody.Builder().setType(MultipartBody.FORM);
                // OkHttp's MediaType.parse returns null for an empty string, so a file of unknown
                // type is sent as a part with no content type; the file is read when the request
                // body is written, so a missing file shows up through onFailure.
                builder.addFormDataPart("file", fileToUpload.getName(), RequestBody.create(MediaType.parse(type),fileToUpload));
                MultipartBody body=builder.build();
                // Checked only after the body is prepared; when an error model exists, the
                // prepared body is discarded and the callback gets that exception.
                if(getErrorModel()!=null){
                    callback.onException(convertErrorModelToException(getErrorModel()));
                    return;
                }
                mNetworkInterface.uploadAttachment(body,headersMap,oAuthToken).enqueue(new Callback<DeskUploadAttachmentResponse>() {
                    @Override
                    public void onFailure(Call<DeskUploadAttachmentResponse> call, Throwable t) {
                        callback.onException(new DeskCallback.DeskException("Server Exception",t));

                    }

                    @Override
                    public void onResponse(Call<DeskUploadAttachmentResponse> call, Response<DeskUploadAttachmentResponse> response) {
                        // The upload response is returned as is to onUploadSuccess; a null body,
                        // including any non-2xx reply, becomes "Server Exception".
                        DeskUploadAttachmentResponse itemListResponse = response.body();
                        if (itemListResponse != null){
                            callback.onUploadSuccess(itemListResponse);
                        }else {
                            callback.onException(new DeskCallback.DeskException("Server Exception"));

                        }
                        
                    }
                });
            }
        });

    }

    /** The ticket's fields as the JSON body of the request. */
    private static JsonObject toJson(Map<String, Object> ticketRequest) {
        // Gson turns the map into a JSON tree, so {"subject":"Hi","priority":1} becomes the
        // matching JsonObject; a null map becomes JsonNull and getAsJsonObject then throws
        // IllegalStateException inside run.
        return new Gson().toJsonTree(ticketRequest).getAsJsonObject();
    }

    /**
     * Only the error model's message text is carried over, with no cause attached; all error-model
     * short-circuits in this class go through here.
     */
    private DeskCallback.DeskException convertErrorModelToException(DeskErrorModel deskErrorModel){
        return new DeskCallback.DeskException(deskErrorModel.getErrorMsg());
    }
    
}
