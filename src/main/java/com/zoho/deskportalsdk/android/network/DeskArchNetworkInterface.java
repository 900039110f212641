/*
 * Declares the portal REST endpoints as a Retrofit interface and builds the one object that
 * implements them. Factory.create sets up an OkHttp client with a 5 MiB disk cache, two-minute
 * timeouts, basic logging and an interceptor that adds user-agent and referer headers to each
 * request. It then points Retrofit at the configured domain plus "portal/api/" and asks it for a
 * dynamic implementation. Each interface method becomes an HTTP call: its annotation gives the
 * verb and a path relative to that base, @Path values fill the placeholders, @QueryMap entries
 * become query parameters and @Header arguments become request headers. Nothing is sent until the
 * caller executes or enqueues the returned Call.
 */
package com.zoho.deskportalsdk.android.network;

import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskUploadAttachmentResponse;
import com.zoho.deskportalsdk.android.model.DeskUserDetailsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@SuppressWarnings("Convert2MethodRef")
public interface DeskArchNetworkInterface {

    /**
     * Holds the single entry point that turns the annotated methods below into a working client;
     * callers get the interface only through create.
     */
    class Factory {

        /**
         * Builds a fresh OkHttp client, cache and Retrofit instance on each call, so callers keep
         * the returned instance rather than calling this per request. Throws
         * IllegalArgumentException if the configured domain does not form a valid base URL ending
         * in "/".
         */
        public static DeskArchNetworkInterface create() {

            // Log lines from the logging interceptor are handed to the SDK's own logging helper
            // instead of going to the default system logger.
            HttpLoggingInterceptor.Logger logger = DeskUtil::checkAndLogMessage;
            // BASIC level logs only the request line and the response status, size and timing,
            // with no headers or bodies, so tokens in Authorization headers are not written to the
            // log.
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(logger).setLevel(HttpLoggingInterceptor.Level.BASIC);

            File cacheDir = DeskFileHandler.getNetworkCacheDir();
            // 5242880 bytes is 5 × 1024 × 1024, a 5 MiB limit; OkHttp evicts least-recently-used
            // responses beyond it and caches only responses whose HTTP caching headers allow it.
            Cache cache = new Cache(cacheDir, 5242880);

            // Read, connect and write timeouts are each two minutes, which leaves room for large
            // attachment uploads and downloads over slow links.
            OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                    .readTimeout(2, TimeUnit.MINUTES)
                    .connectTimeout(2, TimeUnit.MINUTES)
                    .writeTimeout(2, TimeUnit.MINUTES)
                    .cache(cache);
            // Application interceptors run in the order they are added, so the logger sees each
            // request before the header interceptor below changes it.
            okHttpClient.addInterceptor(logging);
            // Copies the outgoing request and adds the two headers that every endpoint below
            // relies on, so individual methods do not declare them.
            okHttpClient.addInterceptor(chain -> {

                Request.Builder builder = chain.request().newBuilder();

                // OkHttp's addHeader throws IllegalArgumentException when a name or value contains
                // characters not allowed in a header. Because the whole pair is wrapped, a bad
                // user-agent also means no referer is added, and the request still goes out with
                // whatever was added before the failure.
                try {

                    builder.addHeader("user-agent", DeskUtil.getUserAgentToSend());
                    builder.addHeader("referer", DeskUtil.getReferer());

                } catch(IllegalArgumentException e) {

                    e.printStackTrace();
                }

                // Proceeds with the rebuilt request, not the original, so the added headers reach
                // the server.
                return chain.proceed(builder.build());
            });
            OkHttpClient client = okHttpClient.build();

            // Factories are gathered here and registered in list order further down; Gson is the
            // only entry, so it parses every body the built-in converter does not claim.
            List converterFactories = new ArrayList<>();
            List callAdapterFactories = new ArrayList<>();

            // The domain is joined by plain string concatenation, so it must already end in "/". A
            // null domain becomes the text "nullportal/api/", which the URL parse below rejects.
            String baseUrl = ZohoDeskPortalSDK.getDomain() + "portal/api/";

            Objects.requireNonNull(baseUrl, "baseUrl == null");
            // HttpUrl.get throws IllegalArgumentException for any string that is not a well-formed
            // http or https URL, so a bad domain fails here before a client is returned.
            HttpUrl httpUrl = HttpUrl.get(baseUrl);
            Objects.requireNonNull(httpUrl, "baseUrl == null");
            List<String> pathSegments = httpUrl.pathSegments();
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
            }

            // A default Gson instance with no custom type adapters, so model fields map by their
            // @SerializedName or field name.
            Gson gsonConverter = new Gson();
            converterFactories.add(GsonConverterFactory.create(gsonConverter));

            Objects.requireNonNull(client, "client == null");

            // Asynchronous callbacks are delivered through the platform's default executor.
            // Converters are tried in list order. The built-in one goes first so ResponseBody,
            // RequestBody and Void types are handled before Gson tries to parse them. Gson then
            // comes ahead of the platform defaults.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder().baseUrl(httpUrl).client(client);
            // The list holds only Converter.Factory objects, so the cast cannot fail as written;
            // anything else added to the list would throw ClassCastException here.
            for (Object factory : converterFactories) {
                retrofitBuilder.addConverterFactory((Converter.Factory) factory);
            }
            Retrofit retrofit = retrofitBuilder.build();

            // Both checks pass for this declaration because it is an interface that extends
            // nothing; adding a super-interface would make create throw before any client is
            // handed out.
            if (!DeskArchNetworkInterface.class.isInterface()) {
                throw new IllegalArgumentException("API declarations must be interfaces.");
            }
            if (DeskArchNetworkInterface.class.getInterfaces().length > 0) {
                throw new IllegalArgumentException("API interfaces must not extend other interfaces.");
            }
            // Returns a java.lang.reflect.Proxy. Retrofit reads each method's annotations the
            // first time that method is called, so a malformed path or parameter annotation only
            // shows up as an exception at that first call.
            return retrofit.create(DeskArchNetworkInterface.class);
        }
    }

    /**
     * The only endpoint here with no Authorization header; callers fetch this configuration with
     * query parameters alone.
     */
    @GET("web/mobileapp")
    Call<DeskConfigResponse> getConfig(@QueryMap Map<String, String> params);

    /**
     * Parsed into a raw JsonObject rather than a model, so callers read the fields by name.
     */
    @GET("feed/installationId")
    Call<JsonObject> getInsId(@QueryMap Map<String, String> params, @Header("Authorization") String token);

    @GET("ticketsFields")
    Call<DeskTicketFieldList> getTicketFields(@QueryMap Map<String, String> param, @Header("Authorization") String token, @Header("featureFlags") String flags);

    @GET("kbCategories")
    Call<DeskCategoryListResponse> getCategories(@QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("kbArticles")
    Call<DeskSolutionsResponse> getSolutions(@QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("kbArticles/{solutionId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadSolutionAttachment(@Path("solutionId") long solutionId, @Path("attachId") String attachId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("departments")
    Call<DeskDepartmentsList> getDepartments(@QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("tickets")
    Call<DeskTicketsResponse> getTickets(@QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("tickets/{ticketId}")
    Call<DeskTicketDetailResponse> getTicketDetails(@Path("ticketId") String ticketId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    /**
     * Returns the raw body so callers can parse the conversation list themselves. Boolean header
     * arguments are sent as the text "true" or "false".
     */
    @GET("tickets/{ticketId}/conversations")
    Call<ResponseBody> getConversations(@Path("ticketId") String ticketId, @QueryMap Map<String, String> param, @Header("Authorization") String token, @Header("skipPlainTextConversion") boolean skipPlainTextConversion);

    @PUT("tickets/{ticketId}/comments/{commentId}")
    Call<DeskTicketCommentResponse> updateComment(@Body JsonObject param, @Path("ticketId") String ticketId, @Path("commentId") String commentId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String token, @Header("skipPlainTextConversion") boolean skipPlainTextConversion);

    @DELETE("tickets/{ticketId}/comments/{commentId}")
    Call<ResponseBody> deleteComment(@Path("ticketId") String ticketId, @Path("commentId") String commentId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @PUT("tickets/{ticketId}")
    Call<ResponseBody> updateTicket(@Body JsonObject param, @Path("ticketId") String ticketId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String token);

    @GET("tickets/{ticketId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketCommentAttachment(@Path("ticketId") long ticketId, @Path("commentId") long commentId, @Path("attachId") String attachId, @QueryMap Map<String, String> paramss, @Header("Authorization") String orgId);

    @POST("tickets/{ticketId}/comments")
    Call<DeskTicketCommentResponse> addComment(@Body JsonObject param, @Path("ticketId") String ticketId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String token, @Header("skipPlainTextConversion") boolean skipPlainTextConversion);

    @GET("tickets/{ticketId}/threads")
    Call<DeskTicketThreadsResponse> getThreads(@Path("ticketId") String ticketId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("tickets/{ticketId}/threads/{threadId}")
    Call<DeskTicketThreadResponse> getThread(@Path("ticketId") String ticketId, @Path("threadId") String threadId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @PUT("tickets/{ticketId}/threads/{threadId}")
    Call<DeskTicketThreadResponse> updateThread(@Body JsonObject param, @Path("ticketId") String ticketId, @Path("threadId") String threadId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String token);

    @POST("tickets/{ticketId}/threads")
    Call<DeskTicketThreadResponse> reply(@Body JsonObject param, @Path("ticketId") String ticketId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String token);

    /**
     * A RequestBody argument is sent as-is by Retrofit's built-in converter, so the caller chooses
     * the content type, e.g. a multipart body.
     */
    @POST("uploads")
    Call<DeskAttachment> upload(@Body RequestBody image, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    /**
     * Sends the same request as upload; only the Gson target type of the response differs.
     */
    @POST("uploads")
    Call<DeskUploadAttachmentResponse> uploadAttachment(@Body RequestBody file,@QueryMap Map<String, String> param, @Header("Authorization") String token);

    /**
     * Identical request to createTicket; the two differ only in name.
     */
    @POST("tickets")
    Call<DeskTicketResponse> newTicket(@Body JsonObject data, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @POST("tickets")
    Call<DeskTicketResponse> createTicket(@Body JsonObject data, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    /**
     * Has no Authorization parameter, so the request carries only the user-agent and referer
     * headers added by the interceptor.
     */
    @POST("createTickets")
    Call<DeskTicketResponse> createGuestTicket(@Body JsonObject data, @QueryMap Map<String, String> paramsObject);

    /**
     * Same request as getTicketDetails, parsed into a different response type.
     */
    @GET("tickets/{ticketId}")
    Call<DeskTicketResponse> getTicketList(@Path("ticketId") String id,@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("kbArticles/{id}")
    Call<DeskSolutionResponse> getSolution(@Path("id") long solutionId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityCategory")
    Call<DeskCommunityListResponse> getCommunityList(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    /**
     * Same request as getCommunityList; only the model the response is parsed into differs.
     */
    @GET("communityCategory")
    Call<DeskCommunityCategoriesList> getCommunityCategoriesList(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityCategory/{categoryId}")
    Call<DeskCommunityResponse> getSingleCommunityCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityCategoryByPermalink")
    Call<DeskCommunityResponse> getSingleCommunityCategoryWithPermalink(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("kbCategory/categoriesByPermalink")
    Call<DeskCategoryListResponse> getSingleKBCategoryWithPermalink(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityTopics/{topicId}")
    Call<DeskForumResponse> getSingleTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityTopics")
    Call<DeskForumsList> getForumsList(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityTopics/{forumId}")
    Call<DeskForumResponse> getForum(@Path("forumId") long forumId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @POST("communityTopics")
    Call<DeskForumResponse> addNewTopic(@Body JsonObject data, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    /**
     * The response is a top-level JSON array, which Gson parses straight into the declared list
     * type.
     */
    @GET("communityTopics/{forumId}/comments")
    Call<List<DeskForumCommentResponse>> getForumComments(@Path("forumId") long forumId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityPreferences")
    Call<DeskCommunityPreference> getCommunityPreferences(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("mostDiscussedCommunityTopics")
    Call<DeskTopicsList> getMostDiscussedTopics(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("communityTopics/search")
    Call<DeskForumsList> searchTopics(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    /**
     * Retrofit leaves out a header whose argument is null, but a primitive boolean is always
     * present and always sent.
     */
    @GET("kbArticles/search")
    Call<DeskSolutionsResponse> searchArticles(@QueryMap Map<String, String> params, @Header("isKeywordMetricsNeeded") boolean isKeywordMetricsNeeded, @Header("Authorization") String token);

    @GET("kbArticles/relatedArticleSearch")
    Call<DeskSolutionsResponse> getRelatedArticles(@QueryMap Map<String, String> params, @Header("Authorization") String token);

    @POST("communityTopics/{topicId}/comments")
    Call<DeskForumCommentResponse> addCommunityComment(@Body JsonObject param, @Path("topicId") String topicId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("kbArticles/{id}/attachments")
    Call<DeskSolutionAttachListResponse> getSolutionAttachments(@Path("id") long solutionId, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @POST("communityAttachments")
    Call<DeskAttachment> uploadCommunityAttachment(@Body RequestBody file, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @GET("communityMyDraftedTopics")
    Call<DeskCommunityTopicDraftListResponse> getDraftList(@QueryMap Map<String, String> params, @Header("Authorization") String token);

    @PUT("communityMyDraftedTopics/{topicId}/move")
    Call<ResponseBody> moveTopic(@Path("topicId") String topicId, @Body JsonObject param, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @PUT("communityTopics/{topicId}")
    Call<DeskForumResponse> updateTopic(@Path("topicId") String topicId, @Body JsonObject postData, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @PUT("communityTopics/{topicId}/comments/{commentId}")
    Call<DeskForumCommentResponse> editCommunityComment(@Body JsonObject param, @Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @DELETE("communityTopics/{topicId}/comments/{commentId}")
    Call<ResponseBody> deleteTopicComment(@Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @POST("communityTopics/{topicId}/comments/{commentId}/replies")
    Call<DeskForumCommentResponse> addCommunityCommentReply(@Body JsonObject param, @Path("topicId") String topicId, @Path("commentId") String commentId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @PUT("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<DeskForumCommentResponse> editCommunityCommentReply(@Body JsonObject param, @Path("topicId") String topicId, @Path("commentId") String commentId, @Path("replyId") String replyId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @DELETE("communityTopics/{topicId}/comments/{commentId}/replies/{replyId}")
    Call<ResponseBody> deleteTopicCommentReply(@Path("topicId") String topicId, @Path("commentId") String commentId, @Path("replyId") String replyId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @DELETE("communityTopics/{topicId}")
    Call<ResponseBody> deleteTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @POST("me")
    Call<DeskUserDetailsResponse> getProfileInfo(@QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("mostPopularCommunityTopics")
    Call<DeskTopicsList> getMostPopularTopics(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @GET("products")
    Call<DeskProductsList> getProducts(@QueryMap Map<String, String> paramsObject, @Header("Authorization") String orgId);

    @POST("communityTopics/{topicId}/follow")
    Call<ResponseBody> followTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @POST("communityTopics/{topicId}/unFollow")
    Call<ResponseBody> unFollowTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @POST("communityCategory/{categoryId}/follow")
    Call<ResponseBody> followCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @POST("communityCategory/{categoryId}/unFollow")
    Call<ResponseBody> unFollowCategory(@Path("categoryId") String categoryId, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    @POST("communityTopics/{topicId}/like")
    Call<ResponseBody> voteTopic(@Path("topicId") String topicId, @QueryMap Map<String, String> params, @Header("Authorization") String token);

    /**
     * register and unregister share one path; only the HTTP verb, POST or DELETE, tells the server
     * which action to take.
     */
    @POST("feed/register")
    Call<ResponseBody> register(@QueryMap Map<String, String> param, @Header("isRegister") boolean isRegister, @Header("Authorization") String token);

    @DELETE("feed/register")
    Call<ResponseBody> unregister(@QueryMap Map<String, String> param, @Header("isRegister") boolean isRegister, @Header("Authorization") String token);


    @POST("kbArticles/{solutionId}/like")
    Call<ResponseBody> likeArticle(@Path("solutionId") long solutionId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @POST("kbArticles/{solutionId}/dislike")
    Call<ResponseBody> dislikeArticle(@Path("solutionId") long solutionId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @POST("kbArticles/{solutionId}/feedbacks")
    Call<ResponseBody> articleFeedback(@Path("solutionId") long solutionId, @Body JsonObject params, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("communityTopics/{topicId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicAttachment(@Path("topicId") long topicId, @Path("attachId") String attachId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("kbArticles/articleByPermalink")
    Call<DeskSolutionResponse> getSolutionWithPermaLink(@QueryMap Map<String, String> params, @Header("Authorization") String orgId);

    @GET("communityTopics/{topicId}/comments/{commentId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTopicCommentAttachment(@Path("topicId") long topicId, @Path("commentId") long commentId, @Path("attachId") String attachId, @QueryMap Map<String, String> param, @Header("Authorization") String token);

    @GET("tickets/{ticketId}/threads/{threadId}/attachments/{attachId}/content")
    Call<ResponseBody> downloadTicketThreadAttachment(@Path("ticketId") long topicId, @Path("threadId") long threadId, @Path("attachId") String attachId, @QueryMap Map<String, String> param, @Header("Authorization") String orgId);
}
