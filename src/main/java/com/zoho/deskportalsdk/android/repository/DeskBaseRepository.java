/*
 * Serves tickets, knowledge-base articles, community topics, attachments and push registration to
 * the UI as LiveData. Each public method returns its LiveData at once and fills it later, often
 * after first seeding it from the local database. Most methods wrap their work in an anonymous
 * DeskNetworkCall. Its run calls the base run, posts getErrorModel if one is set, and otherwise
 * enqueues a Retrofit request built with the call's options and oAuthToken. Results usually arrive
 * in a DeskModelWrapper holding data or a DeskErrorModel: 102 marks a transport failure or HTTP
 * error body, and 103 with noData marks an empty result. Successful responses are mostly written
 * to mDeskPortalSDKDB and read back.
 */
package com.zoho.deskportalsdk.android.repository;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.ZohoDeskPortalSDK;
import com.zoho.deskportalsdk.android.entity.DeskSearchHistoryEntity;
import com.zoho.deskportalsdk.android.localdata.DeskFileHandler;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskCommunityPreference;
import com.zoho.deskportalsdk.android.model.DeskDepartment;
import com.zoho.deskportalsdk.android.model.DeskDepartmentsList;
import com.zoho.deskportalsdk.android.model.DeskErrorModel;
import com.zoho.deskportalsdk.android.model.DeskFollowedCategory;
import com.zoho.deskportalsdk.android.model.DeskModelWrapper;
import com.zoho.deskportalsdk.android.network.DeskAPIBaseRepository;
import com.zoho.deskportalsdk.android.network.DeskArchNetworkInterface;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryListResponse;
import com.zoho.deskportalsdk.android.network.DeskCategoryResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityListResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityResponse;
import com.zoho.deskportalsdk.android.network.DeskCommunityTopicDraftListResponse;
import com.zoho.deskportalsdk.android.network.DeskConfigResponse;
import com.zoho.deskportalsdk.android.network.DeskForumCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskForumResponse;
import com.zoho.deskportalsdk.android.network.DeskForumsList;
import com.zoho.deskportalsdk.android.network.DeskProductsList;
import com.zoho.deskportalsdk.android.network.DeskSolutionAttachListResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionResponse;
import com.zoho.deskportalsdk.android.network.DeskSolutionsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketCommentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationParser;
import com.zoho.deskportalsdk.android.network.DeskTicketConversationsResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketDetailResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketFieldList;
import com.zoho.deskportalsdk.android.network.DeskTicketResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketsResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Uses the static mContext, fileHandler, mNetworkInterface and mDeskPortalSDKDB, which are not
 * declared in this class and so come from DeskAPIBaseRepository. getInstance assigns the first
 * three. sendAPI and sendAPIWithoutAuthorisation are the two dispatchers that every request here
 * goes through.
 */
public class DeskBaseRepository extends DeskAPIBaseRepository {
    /**
     * Created only by getInstance and never replaced afterwards, so the LiveData fields below are
     * shared by every caller that asks for the repository.
     */
    private static DeskBaseRepository instance;
    private MutableLiveData mDeskDeparmentsData = new MutableLiveData();
    /**
     * Cache for getDepartmentsList. Once it holds a wrapper with non-null data, later calls return
     * it without sending any request. A loaded empty list counts as data, while a load that ended
     * in an error leaves the data null so the next call fetches again.
     */
    private MutableLiveData mDeskDepartmentsList = new MutableLiveData();
    /**
     * Shared target of getCommunityList(boolean). The cached list, the network result and any
     * error all land here, so every observer sees whichever of these was set last.
     */
    private MutableLiveData mCommunityList = new MutableLiveData();
    /**
     * Holds a DeskModelWrapper whose data is the list of followed category ids.
     * getFollowingCategoriesList loads it from the database the first time, and followCategory
     * edits that same list in place and re-sets it, adding and removing Long values.
     */
    private MutableLiveData followingCategoryIdsList = new MutableLiveData();

    /**
     * Builds the singleton lazily. Only the first call's context is kept; later calls return the
     * existing instance and ignore their argument. mContext is set before the constructor runs,
     * then the file handler and the network interface created by DeskArchNetworkInterface.Factory
     * are assigned.
     */
    public static DeskBaseRepository getInstance(Context context) {
        if (instance == null) {
            mContext = context;
            instance = new DeskBaseRepository(context);
            fileHandler = DeskFileHandler.getInstance(context);
            mNetworkInterface = DeskArchNetworkInterface.Factory.create();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain the repository. The context is passed
     * straight to the DeskAPIBaseRepository constructor.
     */
    private DeskBaseRepository(Context context) {
        super(context);
    }


    /**
     * Posts a new comment on a ticket and, on success, stores the returned comment through the
     * comment DAO. The LiveData receives one wrapper per call, which is one of: the base-call
     * error, a 102 error for a transport failure or HTTP error body, the stored comment, or an
     * empty wrapper when the server sends neither a body nor an error body.
     */
    public MutableLiveData addComment(final String ticketId, final JsonObject content) {
        final MutableLiveData mAddCommentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // Checked right after the base run. A non-null error model means no request is
                // made and that error is posted instead. postValue works from any thread, while
                // the Retrofit callbacks below use setValue because Retrofit delivers them on the
                // Android main thread.
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddCommentResponse.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.addComment(content, ticketId, options, oAuthToken, true);
                    call.enqueue(new Callback<DeskTicketCommentResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketCommentResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mAddCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketCommentResponse> call, retrofit2.Response<DeskTicketCommentResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketCommentResponse attachResp = pResponse.body();
                            // The error body is tested before the body. ResponseBody.string()
                            // consumes the stream, and an IOException while reading it leaves the
                            // 102 error with an empty message.
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (attachResp != null) {
                                // ticketId must parse as a long, or Long.valueOf throws
                                // NumberFormatException inside the callback. The ticket id and the
                                // type comment are set before the insert so the stored row is tied
                                // to its ticket; reply stamps its rows as thread instead.
                                attachResp.setTicketId(Long.valueOf(ticketId));
                                attachResp.setType("comment");
                                mDeskPortalSDKDB.deskTicketCommentDAO().insertTicketComment(attachResp);
                                responseWrapper.setData(attachResp);
                            }
                            // Reached for every outcome of the response. With neither an error
                            // body nor a body, the wrapper is emitted empty, with no data and no
                            // error.
                            mAddCommentResponse.setValue(responseWrapper);
                        }
                    });
                }
            }

        };
        sendAPI(networkCall);
        return mAddCommentResponse;
    }

    /**
     * Creates or edits a community comment or reply, chosen from the ids and eventType, and emits
     * the server's DeskForumCommentResponse. Unlike addComment, nothing is cached locally. Every
     * outcome here is delivered with postValue, and an empty body is reported as a 102 error.
     */
    public MutableLiveData addEditCommunityComment(final long topicId, final long commentId, final long replyId, final JsonObject content, final int eventType) {
        final MutableLiveData mAddCommentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddCommentResponse.postValue(responseWrapper);
                } else {
                    Call call;
                    // The branches are tried in order. Examples: replyId 7 with eventType 1 edits
                    // reply 7 of comment commentId. commentId 5 with eventType 0 adds a reply to
                    // comment 5. commentId 5 with any other eventType edits comment 5. commentId 0
                    // adds a top-level comment to the topic. A positive replyId with eventType 0
                    // therefore adds a reply rather than editing one.
                    if (replyId > 0 && eventType == 1)
                        call = mNetworkInterface.editCommunityCommentReply(content, String.valueOf(topicId), String.valueOf(commentId), String.valueOf(replyId), options, oAuthToken);
                    else if (commentId > 0 && eventType == 0)
                        call = mNetworkInterface.addCommunityCommentReply(content, String.valueOf(topicId), String.valueOf(commentId), options, oAuthToken);
                    else if (commentId > 0)
                        call = mNetworkInterface.editCommunityComment(content, String.valueOf(topicId), String.valueOf(commentId), options, oAuthToken);
                    else
                        call = mNetworkInterface.addCommunityComment(content, String.valueOf(topicId), options, oAuthToken);

                    call.enqueue(new Callback<DeskForumCommentResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumCommentResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mAddCommentResponse.postValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumCommentResponse> call, retrofit2.Response<DeskForumCommentResponse> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(pResponse.body());
                            } else {
                                errorModel = new DeskErrorModel(102, "");
                                responseWrapper.setErrorModel(errorModel);
                            }
                            mAddCommentResponse.postValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mAddCommentResponse;
    }

    //GETTICKETDETAILS
    public MutableLiveData getTicketDetails(final String ticketId) {
        // Fetches ticket details and emits the raw DeskTicketDetailResponse rather than a wrapper.
        // The base-call error model is not consulted. An HTTP error leaves the body null and so
        // emits null, and a transport failure is only printed, leaving the LiveData without a
        // value.
        final MutableLiveData mTicketDetails = new MutableLiveData();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                Call call = mNetworkInterface.getTicketDetails(ticketId, options, oAuthToken);
                call.enqueue(new Callback<DeskTicketDetailResponse>() {
                    @Override
                    public void onFailure(Call<DeskTicketDetailResponse> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<DeskTicketDetailResponse> call, retrofit2.Response<DeskTicketDetailResponse> pResponse) {
                        DeskTicketDetailResponse ticketDetail = pResponse.body();
                        mTicketDetails.setValue(ticketDetail);
                    }
                });
            }

        };
        sendAPI(networkCall);
        return mTicketDetails;
    }

    //GETCONVERSATIONS
    public MutableLiveData getConversations(final String ticketId, final int from) {
        // Loads one page of a ticket's conversation. For the first page, a non-empty local copy is
        // emitted at once with isFetching true. The network page is then parsed, merged into the
        // database at offset from, and the whole stored conversation is read back and emitted with
        // isFetching false and a load-more flag.
        final MutableLiveData mConversationList = new MutableLiveData();
        final DeskModelWrapper responseWraper = new DeskModelWrapper();
        // Only from == 1 shows the cache. An empty cached list emits nothing, so observers first
        // hear from the network result. Later pages emit only after their request completes.
        if (from == 1) {
            DeskTicketConversationsResponse cache = mDeskPortalSDKDB.getTicketConversations(Long.valueOf(ticketId));
            if (!cache.getData().isEmpty()) {
                cache.isFetching(true);
                responseWraper.setData(cache);
                mConversationList.setValue(responseWraper);
            }
        }
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWraper.setErrorModel(getErrorModel());
                    // When the cache was shown, the LiveData's value is this same responseWraper.
                    // Clearing isFetching on its data and re-posting therefore re-emits the cached
                    // conversation alongside the error. With no cached emission, the data is set
                    // to null and only the error is delivered.
                    if (mConversationList.getValue() != null && ((DeskModelWrapper) mConversationList.getValue()).getData() != null)
                        ((DeskTicketConversationsResponse) ((DeskModelWrapper) mConversationList.getValue()).getData()).isFetching(false);
                    responseWraper.setData(mConversationList.getValue() != null ? (DeskTicketConversationsResponse) ((DeskModelWrapper) mConversationList.getValue()).getData() : null);
                    mConversationList.postValue(responseWraper);
                } else {
                    // from is the start offset of the page and 20 is the page size. The same 20
                    // decides hasLoadMore below.
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(20));
                    Call<ResponseBody> call = mNetworkInterface.getConversations(ticketId, options, oAuthToken, true);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWraper.setErrorModel(errorModel);
                            mConversationList.setValue(responseWraper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            DeskErrorModel errorModel;
                            ResponseBody attachResp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWraper.setErrorModel(errorModel);
                                mConversationList.setValue(responseWraper);
                            } else if (attachResp != null) {
                                DeskTicketConversationParser parser;
                                try {
                                    parser = new DeskTicketConversationParser();
                                    // The request returns a plain ResponseBody, so the JSON is
                                    // read as a string and turned into a
                                    // DeskTicketConversationsResponse by
                                    // DeskTicketConversationParser. A read failure becomes a 102
                                    // error carrying the exception message.
                                    DeskTicketConversationsResponse response = parser.parse(attachResp.string());
                                    // The page is inserted at its offset, then the full stored
                                    // conversation is read back. The emitted data therefore holds
                                    // every page loaded so far, not just this one.
                                    mDeskPortalSDKDB.insertTicketConversations(Long.valueOf(ticketId), from, response.getData());
                                    DeskTicketConversationsResponse resp = mDeskPortalSDKDB.getTicketConversations(Long.valueOf(ticketId));
                                    resp.isFetching(false);
                                    // A full page means more may follow. 20 entries returned sets
                                    // hasLoadMore true, and 13 sets it false. With exactly 40
                                    // entries in total, the second page of 20 still reports more,
                                    // and a third request returning 0 turns it off.
                                    resp.hasLoadMore(response.getData().size() == 20);
                                    responseWraper.setData(resp);
                                    mConversationList.setValue(responseWraper);
                                } catch (IOException e) {
                                    errorModel = new DeskErrorModel(102, e.getMessage());
                                    responseWraper.setErrorModel(errorModel);
                                    mConversationList.setValue(responseWraper);
                                }
                            } else {
                                // Neither an error body nor a body arrived, so the result is
                                // reported as 102 with the message Server Error.
                                errorModel = new DeskErrorModel(102, "Server Error");
                                responseWraper.setErrorModel(errorModel);
                                mConversationList.setValue(responseWraper);
                            }
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mConversationList;
    }

    //ARTICLEDETAILS
    public MutableLiveData getSolutionDetails(final long articleId) {
        // Returns one knowledge-base article by id. A cached row with a non-empty answer is
        // emitted directly and no request is sent. Otherwise the article is fetched, stored unless
        // its answer is overlarge, and then either the stored row or the network body is emitted.
        final MutableLiveData mDeskSolutionDetails = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskSolutionResponse dbArticle = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(articleId);
        // A cached row whose answer is null or empty still goes to the network, so a row saved
        // without its answer is completed the first time it is opened.
        if (dbArticle != null && !TextUtils.isEmpty(dbArticle.getAnswer())) {
            responseWrapper.setData(dbArticle);
            mDeskSolutionDetails.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        mDeskSolutionDetails.postValue(responseWrapper);
                    } else {
                        Call call = mNetworkInterface.getSolution(articleId, options, oAuthToken);
                        call.enqueue(new Callback<DeskSolutionResponse>() {
                            @Override
                            public void onFailure(Call<DeskSolutionResponse> call, Throwable t) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(errorModel);
                                mDeskSolutionDetails.setValue(responseWrapper);
                            }

                            @Override
                            public void onResponse(Call<DeskSolutionResponse> call, retrofit2.Response<DeskSolutionResponse> pResponse) {
                                DeskErrorModel errorModel;
                                DeskSolutionResponse articleDet = pResponse.body();
                                boolean isArticleOverlarge = false;
                                if (pResponse.errorBody() != null) {
                                    errorModel = new DeskErrorModel(102, "");
                                    try {
                                        errorModel.setErrorMsg(pResponse.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    responseWrapper.setErrorModel(errorModel);
                                    mDeskSolutionDetails.setValue(responseWrapper);
                                    // Returning here skips the database read-back below, so an
                                    // HTTP error never emits cached data.
                                    return;
                                } else if (articleDet != null) {
                                    // Size is measured in bytes of the answer in the platform
                                    // default charset (UTF-8 on Android), not in characters. A
                                    // null answer counts as 0 and is therefore stored.
                                    long articleSize = (articleDet.getAnswer() != null ? articleDet.getAnswer().getBytes().length : 0);
                                    // Overlarge answers are not stored in the local database
                                    isArticleOverlarge = articleSize / 1024000L > 1.8;
                                    // articleSize / 1024000L is integer division, so the
                                    // comparison with 1.8 only succeeds once the quotient reaches
                                    // 2. Worked numbers: 1,500,000 bytes gives 1 and is stored;
                                    // 2,047,999 gives 1 and is stored; 2,048,000 gives 2 and is
                                    // skipped.
                                    if (!isArticleOverlarge)
                                        mDeskPortalSDKDB.updateKBArticle(articleDet);
                                }
                                // The read-back runs both for a stored article and for a null
                                // body. With a null body and no error body, the emitted data is
                                // whatever the database holds for the id, which can be null. For
                                // an overlarge article, the emitted value switches to the network
                                // body on the next line.
                                DeskSolutionResponse resp = mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(articleId);
                                resp = isArticleOverlarge ? articleDet : resp;
                                responseWrapper.setData(resp);
                                mDeskSolutionDetails.setValue(responseWrapper);
                            }
                        });
                    }
                }
            };
            // Dispatched with sendAPIWithoutAuthorisation, as the other knowledge-base reads in
            // this class are, while ticket operations use sendAPI.
            sendAPIWithoutAuthorisation(networkCall);
        }
        return mDeskSolutionDetails;
    }


    /**
     * Sends article feedback and emits a wrapper whose data is Boolean true for any response
     * without an error body; the response content is not read. Transport failures and HTTP errors
     * arrive as 102 errors, and the base-call error is posted as it is.
     */
    public MutableLiveData articleFeedback(final long articleId, final JsonObject data) {
        final MutableLiveData feedbackResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    feedbackResponse.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.articleFeedback(articleId, data, options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            feedbackResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                feedbackResponse.setValue(responseWrapper);
                                return;
                            }
                            responseWrapper.setData(true);
                            feedbackResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPIWithoutAuthorisation(networkCall);
        return feedbackResponse;
    }

    //UPLOADATTACHMENT
    public MutableLiveData uploadAttachment(final String mime, final String filename, final Uri fileURI, final int index) {
        // Uploads a local file as the multipart part named file and emits the resulting
        // DeskAttachment stamped with index. mime becomes the part's content type. filename
        // becomes its file name and also names the local copy when one is needed. File preparation
        // runs before the base run, so a file that cannot be found produces a 102 error without
        // the base run ever happening.
        final MutableLiveData attachmentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {

            @Override
            public void run() {
                File image;
                // DeskUtil.getFilePath is tried first, and the content stream is opened only when
                // it returns null. A path that resolves but names a file that does not exist is
                // not retried through the stream and ends in the error branch.
                String path = DeskUtil.getFilePath(mContext, fileURI);
                if (path != null) {
                    image = new File(path);
                } else {
                    image = null;
                }
                try {
                    // The stream is opened once, tested and copied. A
                    // FileNotFoundException leaves image null, which ends in the error
                    // branch below.
                    InputStream is = image == null ? mContext.getContentResolver().openInputStream(fileURI) : null;
                    if (is != null) {
                        // The copy is written by fileHandler under filename, and the upload then
                        // reads the copied file. The path depends only on filename, so two uploads
                        // with the same filename share one local path.
                        fileHandler.writeFile(filename, is);
                        path = fileHandler.getUploadAttachmentPath(filename);
                        image = new File(path);
                    }
                } catch (FileNotFoundException e) {
                }

                if (image != null && image.exists()) {
                    // The request body is built from the File, so the file must still exist when
                    // the request is written. MediaType.parse returns null for a malformed mime,
                    // which leaves the part without a content type.
                    RequestBody requestFile = RequestBody.create(MediaType.parse(mime), image);
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", filename, requestFile).build();
                    // The base run happens only after the body is ready. If it sets an error
                    // model, that error is posted instead of sending the upload.
                    super.run();

                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        attachmentResponse.postValue(responseWrapper);
                    } else {
                        Call call = mNetworkInterface.upload(body, options, oAuthToken);
                        call.enqueue(new Callback<DeskAttachment>() {
                            @Override
                            public void onFailure(Call<DeskAttachment> call, Throwable t) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(errorModel);
                                attachmentResponse.setValue(responseWrapper);
                            }

                            @Override
                            public void onResponse(Call<DeskAttachment> call, retrofit2.Response<DeskAttachment> pResponse) {
                                DeskErrorModel errorModel;
                                DeskAttachment attachResp = pResponse.body();
                                if (pResponse.errorBody() != null) {
                                    errorModel = new DeskErrorModel(102, "");
                                    try {
                                        errorModel.setErrorMsg(pResponse.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    responseWrapper.setErrorModel(errorModel);
                                } else if (attachResp != null) {
                                    // index is copied onto the returned attachment unchanged. It
                                    // is the only value linking this result back to the caller's
                                    // attachment slot.
                                    attachResp.setIndex(index);
                                    responseWrapper.setData(attachResp);
                                }
                                // Here a null body with no error body emits an empty wrapper,
                                // whereas uploadCommunityAttachment treats the same case as a 102
                                // error.
                                attachmentResponse.setValue(responseWrapper);
                            }
                        });
                    }
                } else {
                    // Reached when neither route produced an existing file. The 102 error has an
                    // empty message and is sent with postValue from within run.
                    DeskErrorModel errorModel = new DeskErrorModel(102, "");
                    responseWrapper.setErrorModel(errorModel);
                    attachmentResponse.postValue(responseWrapper);
                }
            }
        };
        // This ticket upload is dispatched with sendAPIWithoutAuthorisation, while the community
        // upload below uses sendAPI.
        sendAPIWithoutAuthorisation(networkCall);
        return attachmentResponse;
    }

    /**
     * Follows the same file resolution, copy and multipart steps as uploadAttachment, but sends to
     * the community attachment endpoint through sendAPI. Unlike the ticket upload, a response with
     * neither body nor error body is reported as a 102 error, so every path emits either data or
     * an error.
     */
    public MutableLiveData uploadCommunityAttachment(final String mime, final String filename, final Uri fileURI, final int index) {
        final MutableLiveData attachmentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {

            @Override
            public void run() {
                File image;
                String path = DeskUtil.getFilePath(mContext, fileURI);
                if (path != null) {
                    image = new File(path);
                } else {
                    image = null;
                }
                try {
                    InputStream is = image == null ? mContext.getContentResolver().openInputStream(fileURI) : null;
                    if (is != null) {
                        fileHandler.writeFile(filename, is);
                        path = fileHandler.getUploadAttachmentPath(filename);
                        image = new File(path);
                    }
                } catch (FileNotFoundException e) {
                }

                if (image != null && image.exists()) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse(mime), image);
                    MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("file", filename, requestFile).build();
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        attachmentResponse.postValue(responseWrapper);
                    } else {
                        Call call = mNetworkInterface.uploadCommunityAttachment(body, options, oAuthToken);
                        call.enqueue(new Callback<DeskAttachment>() {
                            @Override
                            public void onFailure(Call<DeskAttachment> call, Throwable t) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(errorModel);
                                attachmentResponse.setValue(responseWrapper);
                            }

                            @Override
                            public void onResponse(Call<DeskAttachment> call, retrofit2.Response<DeskAttachment> pResponse) {
                                DeskErrorModel errorModel;
                                DeskAttachment attachResp = pResponse.body();
                                if (pResponse.errorBody() != null) {
                                    errorModel = new DeskErrorModel(102, "");
                                    try {
                                        errorModel.setErrorMsg(pResponse.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    responseWrapper.setErrorModel(errorModel);
                                } else if (attachResp != null) {
                                    attachResp.setIndex(index);
                                    responseWrapper.setData(attachResp);
                                } else {
                                    errorModel = new DeskErrorModel(102, "");
                                    responseWrapper.setErrorModel(errorModel);
                                }
                                attachmentResponse.setValue(responseWrapper);
                            }
                        });
                    }
                } else {
                    DeskErrorModel errorModel = new DeskErrorModel(102, "");
                    responseWrapper.setErrorModel(errorModel);
                    attachmentResponse.postValue(responseWrapper);
                }
            }
        };
        sendAPI(networkCall);
        return attachmentResponse;
    }

    /**
     * Returns a ticket-thread attachment as a map from local file path to attachment id. If the
     * file at fileHandler's path for this id and name already exists, the map is emitted at once.
     * Otherwise a DeskAttachmentNetworkCall downloads it using the inherited callback, which is
     * given the wrapper and the LiveData to fill.
     */
    public MutableLiveData getTicketThreadAttachment(final long ticketId, final long threadId, final DeskAttachmentResponse attachment) {
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        final MutableLiveData attachmentResponse = new MutableLiveData();
        // The path depends only on the attachment id and name, and existence alone counts as
        // cached. Any file already at that path is returned without a size or content check.
        String fileName = fileHandler.getAttachmentPath(attachment.getId(), attachment.getName());
        File file = new File(fileName);
        final String attachId = attachment.getId();
        // The map holds a single entry: the local path as key and the attachment id as value.
        Map result = new HashMap<String, String>();
        if (file.exists()) {
            result.put(fileName, attachId);
            responseWrapper.setData(result);
            attachmentResponse.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    // The attachment, wrapper and LiveData are handed to the call before
                    // super.run() and before the shared callback is enqueued. Keep this order when
                    // adding steps.
                    setAttachment(attachment);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    // With an error model, the method returns without emitting anything itself;
                    // delivering that error, if it is delivered at all, is left to
                    // DeskAttachmentNetworkCall.
                    if (getErrorModel() != null) {
                        return;
                    } else {
                        Call call = mNetworkInterface.downloadTicketThreadAttachment(ticketId, threadId, attachId, options, oAuthToken);
                        call.enqueue(callback);
                    }
                }

            };
            // Ticket attachments go through sendAPI; the solution and topic attachments below use
            // sendAPIWithoutAuthorisation.
            sendAPI(networkCall);
        }
        return attachmentResponse;
    }

    /**
     * Same cache-then-download flow as getTicketThreadAttachment, except that the download
     * addresses the attachment through a ticket comment id instead of a thread id. The emitted map
     * is keyed by the local path, with the attachment id as value.
     */
    public MutableLiveData getTicketCommentAttachment(final long ticketId, final long commentId, final DeskAttachmentResponse attachment) {
        final MutableLiveData attachmentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        String fileName = fileHandler.getAttachmentPath(attachment.getId(), attachment.getName());
        File file = new File(fileName);
        final String attachId = attachment.getId();
        Map result = new HashMap<String, String>();
        if (file.exists()) {
            result.put(fileName, attachId);
            responseWrapper.setData(result);
            attachmentResponse.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachment);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if (getErrorModel() != null) {
                        return;
                    } else {
                        Call call = mNetworkInterface.downloadTicketCommentAttachment(ticketId, commentId, attachId, options, oAuthToken);
                        call.enqueue(callback);
                    }
                }

            };
            sendAPI(networkCall);
        }
        return attachmentResponse;
    }

    /**
     * Same cache-then-download flow for an article attachment. It is addressed by article id only
     * and dispatched with sendAPIWithoutAuthorisation.
     */
    public MutableLiveData getSolutionAttachment(final long articleId, final DeskAttachmentResponse attachment) {
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        final MutableLiveData attachmentResponse = new MutableLiveData();
        String fileName = fileHandler.getAttachmentPath(attachment.getId(), attachment.getName());
        File file = new File(fileName);
        final String attachId = attachment.getId();
        Map result = new HashMap<String, String>();
        if (file.exists()) {
            result.put(fileName, attachId);
            responseWrapper.setData(result);
            attachmentResponse.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachment);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if (getErrorModel() != null) {
                        return;
                    } else {
                        Call call = mNetworkInterface.downloadSolutionAttachment(articleId, attachId, options, oAuthToken);
                        call.enqueue(callback);
                    }
                }

            };
            sendAPIWithoutAuthorisation(networkCall);
        }
        return attachmentResponse;
    }

    /**
     * Fetches the ticket form fields for one department and emits the field list taken from the
     * response data, not the whole DeskTicketFieldList. A null body without an error body emits an
     * empty wrapper.
     */
    public MutableLiveData getTicketFields(final long departmentId, final boolean forAddTicket) {
        final MutableLiveData ticketFielsResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    ticketFielsResponse.postValue(responseWrapper);
                } else {
                    options.put("departmentId", String.valueOf(departmentId));
                    Call call = mNetworkInterface.getTicketFields(options, oAuthToken, "apiName");
                    call.enqueue(new Callback<DeskTicketFieldList>() {
                        @Override
                        public void onFailure(Call<DeskTicketFieldList> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            ticketFielsResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketFieldList> call, retrofit2.Response<DeskTicketFieldList> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                ticketFielsResponse.setValue(responseWrapper);
                                return;
                            }
                            DeskTicketFieldList response = pResponse.body();
                            if (response != null) {
                                responseWrapper.setData(response.getData());
                            }
                            ticketFielsResponse.setValue(responseWrapper);
                        }
                    });
                }
            }

        };
        sendAPIWithoutAuthorisation(networkCall);
        return ticketFielsResponse;
    }

    /**
     * Creates a ticket either as the signed-in user or as a guest, and emits the created
     * DeskTicketResponse. isLoggedIn picks both the endpoint and the dispatcher, so the two always
     * match: the authenticated endpoint with oAuthToken through sendAPI, or the guest endpoint
     * with no token through sendAPIWithoutAuthorisation. Nothing is written to the local database.
     */
    public MutableLiveData createNewTicket(final JsonObject ticketData, final boolean isLoggedIn) {
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        final MutableLiveData newTicketResponse = new MutableLiveData();

        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    newTicketResponse.postValue(responseWrapper);
                } else {
                    // The guest variant takes no token argument, so only options and the ticket
                    // JSON are sent.
                    Call call = isLoggedIn ? mNetworkInterface.createTicket(ticketData, options, oAuthToken) :
                            mNetworkInterface.createGuestTicket(ticketData, options);
                    call.enqueue(new Callback<DeskTicketResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            newTicketResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketResponse> call, retrofit2.Response<DeskTicketResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketResponse attachResp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                newTicketResponse.setValue(responseWrapper);
                                return;
                            }
                            if (attachResp != null)
                                responseWrapper.setData(attachResp);
                            newTicketResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        if (isLoggedIn)
            sendAPI(networkCall);
        else
            sendAPIWithoutAuthorisation(networkCall);
        return newTicketResponse;
    }


    //REPLYTOTICKET
    public MutableLiveData reply(final String ticketId, final JsonObject content) {
        // Sends a reply on a ticket and stores the returned thread through the thread DAO, stamped
        // with type thread and the numeric ticket id; ticketId must parse as a long. The outcomes
        // mirror addComment: a base error, a 102 error, the stored thread, or an empty wrapper
        // when the response has no body.
        final MutableLiveData mReplyResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mReplyResponse.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.reply(content, ticketId, options, oAuthToken);
                    call.enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mReplyResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, retrofit2.Response<DeskTicketThreadResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketThreadResponse attachResp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (attachResp != null) {
                                attachResp.setType("thread");
                                attachResp.setTicketId(Long.valueOf(ticketId));
                                mDeskPortalSDKDB.deskTicketThreadDAO().insertTicketThread(attachResp);
                                responseWrapper.setData(attachResp);
                            }
                            mReplyResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mReplyResponse;

    }

    //SEARCHARTICLES
    public MutableLiveData search(final String searchString, final boolean isArticleSearch, boolean isMoreKeywords) {
        // Answers a search with local suggestions first and network results second. The suggestion
        // map from the database is emitted synchronously before anything is sent. When online,
        // matching articles from the server are inserted into the article table, and the
        // suggestions are recomputed and emitted again. Every kind of failure is silent, so the
        // LiveData keeps the local suggestions.
        final MutableLiveData searchList = new MutableLiveData();
        HashMap searchSuggestion = mDeskPortalSDKDB.searchSuggestion(searchString, isArticleSearch);
        searchList.setValue(searchSuggestion);
        // Offline, a toast is shown and no request is queued, so only the local suggestions are
        // delivered.
        if (DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPIWithoutAuthorisation(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    if (getErrorModel() != null) {

                    } else {
                        options.put("searchStr", searchString);                     //No I18N

                        // When fileHandler holds a knowledge-base category id, it is sent as
                        // categoryId. An empty id adds no categoryId option.
                        String categId = fileHandler.getKbCategoryId();
                        if (!TextUtils.isEmpty(categId)){
                            options.put("categoryId", categId);                     //No I18N
                        }
                        Call call = mNetworkInterface.searchArticles(options, isMoreKeywords, oAuthToken);
                        call.enqueue(new Callback<DeskSolutionsResponse>() {
                            @Override
                            public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {

                            }

                            @Override
                            public void onResponse(Call<DeskSolutionsResponse> call, retrofit2.Response<DeskSolutionsResponse> pResponse) {
                                DeskSolutionsResponse articleDet = pResponse.body();
                                if (pResponse.errorBody() == null && articleDet != null) {
                                    // Returned articles are inserted into the knowledge-base table
                                    // before the suggestions are recomputed, so the second
                                    // emission is built from the database rather than directly
                                    // from the response.
                                    mDeskPortalSDKDB.deskKBArticleDAO().insertKBArticles(articleDet.getData());
                                    HashMap searchSuggestion = mDeskPortalSDKDB.searchSuggestion(searchString, isArticleSearch);
                                    searchList.setValue(searchSuggestion);
                                }
                            }
                        });

                    }
                }
            });
        } else {
            alertNetworkDisconnectivity();
        }
        return searchList;
    }

    /**
     * Loads knowledge-base categories and articles as a HashMap built by the database. Cached data
     * is emitted first with isBgRunning true, and the method stops there when shouldReturnIfCache
     * is set. Otherwise, for categoryId -1 the top-level category list is fetched and synced; for
     * any other id, getSolutions fetches that category's first page into the same LiveData.
     */
    public MutableLiveData getCategoryAndSolution(final long categoryId, final boolean isRefresh, boolean shouldReturnIfCache) {
        final MutableLiveData mDeskSubCategoryAndSolution = new MutableLiveData();
        final HashMap map = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
        final DeskModelWrapper resultResponse = new DeskModelWrapper();
        if (!map.isEmpty()) {
            resultResponse.setData(map);
            // The flag is put after setData, but the wrapper holds this same map, so the emitted
            // value still carries isBgRunning true.
            map.put("isBgRunning", true);                                                   //No I18N
            mDeskSubCategoryAndSolution.setValue(resultResponse);
            // With cached data and shouldReturnIfCache, the method returns without any request.
            // With an empty cache it fetches whatever the flag says.
            if (shouldReturnIfCache) {
                return mDeskSubCategoryAndSolution;
            }
        }

        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    // On a base error, the cached map, if there is one, is marked as not running
                    // and re-posted together with the error.
                    if (resultResponse.getData() != null) {
                        HashMap hashMap = (HashMap) resultResponse.getData();
                        hashMap.put("isBgRunning", false);                              //No I18N
                        resultResponse.setData(hashMap);
                    }
                    resultResponse.setErrorModel(getErrorModel());
                    mDeskSubCategoryAndSolution.postValue(resultResponse);
                } else {
                    // -1 selects the top-level category list; any other id is handled by
                    // getSolutions at the end of this block. The two branches never both run.
                    if (categoryId == -1) {
                        Call call = mNetworkInterface.getCategories(options, oAuthToken);
                        call.enqueue(new Callback<DeskCategoryListResponse>() {
                            @Override
                            public void onFailure(Call<DeskCategoryListResponse> call, Throwable t) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                                // A transport failure re-emits the map read before the request.
                                // When the cache was non-empty, that map still carries isBgRunning
                                // true.
                                resultResponse.setData(map);
                                resultResponse.setErrorModel(errorModel);
                                mDeskSubCategoryAndSolution.setValue(resultResponse);
                            }

                            @Override
                            public void onResponse(Call<DeskCategoryListResponse> call, retrofit2.Response<DeskCategoryListResponse> pResponse) {
                                DeskErrorModel errorModel;
                                DeskCategoryListResponse danglingCategories = pResponse.body();
                                if (pResponse.errorBody() != null) {
                                    errorModel = new DeskErrorModel(102, "");
                                    try {
                                        errorModel.setErrorMsg(pResponse.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    // An HTTP error clears every stored category before reading
                                    // back, so the emitted data reflects the emptied table rather
                                    // than the earlier cache.
                                    mDeskPortalSDKDB.deskKBDAO().deleteKBCategories();
                                    resultResponse.setData(mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId));
                                    resultResponse.setErrorModel(errorModel);
                                    mDeskSubCategoryAndSolution.setValue(resultResponse);
                                    return;
                                } else if (danglingCategories != null && danglingCategories.getData() != null && !danglingCategories.getData().isEmpty()) {
                                    ArrayList<DeskCategoryResponse> danglingCats = new ArrayList<>();

                                    // Chooses which categories to keep. A positive department id
                                    // with no category id keeps none. A configured category id
                                    // keeps only the category whose id equals it, or none if that
                                    // id is absent. Otherwise every returned category is kept. For
                                    // example, department 12 with no category id syncs an empty
                                    // list, and category id 34 keeps just category 34. A non-empty
                                    // department id must be numeric.
                                    if (!TextUtils.isEmpty(fileHandler.getDepartmentId()) && Long.valueOf(fileHandler.getDepartmentId()) > 0 && TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                                        danglingCats = new ArrayList<>();
                                    } else if (!TextUtils.isEmpty(fileHandler.getKbCategoryId())) {
                                        ArrayList<DeskCategoryResponse> danglingCategoryList = danglingCategories.getData();
                                        for (DeskCategoryResponse category : danglingCategoryList) {
                                            if (fileHandler.getKbCategoryId().equals(String.valueOf(category.getCategoryId()))) {
                                                danglingCats.add(category);
                                                break;
                                            }
                                        }
                                    } else {
                                        danglingCats = danglingCategories.getData();
                                    }
                                    // syncKBCategories receives the filtered list, so a filter
                                    // that keeps nothing still reaches the database as an empty
                                    // list.
                                    mDeskPortalSDKDB.syncKBCategories(danglingCats);
                                } else {
                                    // A null body, null data or an empty list clears the stored
                                    // categories.
                                    mDeskPortalSDKDB.deskKBDAO().deleteKBCategories();
                                }
                                HashMap dbHashmap = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
                                // An empty result after syncing is reported as 103 noData, but the
                                // empty map is still set as data.
                                if (dbHashmap.isEmpty()) {
                                    errorModel = new DeskErrorModel(103, "noData");
                                    resultResponse.setErrorModel(errorModel);
                                }
                                resultResponse.setData(dbHashmap);
                                mDeskSubCategoryAndSolution.setValue(resultResponse);
                            }
                        });
                    }

                    // For a specific category, the first page of its articles is loaded by
                    // getSolutions into this same LiveData, so its current wrapper and map are
                    // reused there.
                    if (categoryId != -1) {
                        getSolutions(categoryId, 1, mDeskSubCategoryAndSolution);
                    }
                }
            }
        });

        return mDeskSubCategoryAndSolution;
    }

    /**
     * Loads one page of up to 50 articles for a category into result, the LiveData to update. The
     * wrapper already in result is reused, so earlier map entries and flags survive. After the
     * page is stored, the whole category map is read back and emitted with isLoadMoreAvail and
     * isBgRunning set to false.
     */
    public void getSolutions(final long categoryId, final int from, final MutableLiveData result) {
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                // Reusing result's current wrapper means an error model or data from an earlier
                // emission stays in place unless it is overwritten below.
                DeskModelWrapper resultResponse = (result != null && result.getValue() != null) ? (DeskModelWrapper) result.getValue() : new DeskModelWrapper();

                if (getErrorModel() != null) {
                    if (resultResponse.getData() != null) {
                        HashMap hashMap = (HashMap) resultResponse.getData();
                        hashMap.put("isBgRunning", false);                              //No I18N
                        resultResponse.setData(hashMap);
                    }
                    resultResponse.setErrorModel(getErrorModel());
                    result.postValue(resultResponse);
                    return;
                }
                options.put("categoryId", String.valueOf(categoryId));               //No I18N
                options.put("from", String.valueOf(from));                           //No I18N
                options.put("limit", String.valueOf(50));                            //No I18N
                Call call = mNetworkInterface.getSolutions(options, oAuthToken);
                call.enqueue(new Callback<DeskSolutionsResponse>() {
                    @Override
                    public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {
                        DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                        resultResponse.setErrorModel(errorModel);
                        result.setValue(resultResponse);
                    }

                    @Override
                    public void onResponse(Call<DeskSolutionsResponse> call, retrofit2.Response<DeskSolutionsResponse> pResponse) {
                        DeskErrorModel errorModel;
                        DeskSolutionsResponse articleDet = pResponse.body();
                        if (pResponse.errorBody() != null) {
                            // Only a failed first page clears that category's stored articles; a
                            // failed later page keeps what is already cached.
                            if (from == 1)
                                mDeskPortalSDKDB.deskKBArticleDAO().deleteKBArticles(categoryId);
                            errorModel = new DeskErrorModel(102, "");
                            try {
                                errorModel.setErrorMsg(pResponse.errorBody().string());
                            } catch (IOException e) {

                            }
                            if (resultResponse.getData() != null) {
                                HashMap hashMap = (HashMap) resultResponse.getData();
                                hashMap.put("isBgRunning", false);                              //No I18N
                                resultResponse.setData(hashMap);
                            }
                            resultResponse.setErrorModel(errorModel);
                            result.setValue(resultResponse);
                        } else if (articleDet != null && articleDet.getData() != null) {
                            // Page one goes through articlesSync with the category id and the
                            // whole page. Later pages go through insertKBArticles.
                            if (from == 1)
                                mDeskPortalSDKDB.deskKBArticleDAO().articlesSync(categoryId, articleDet.getData());
                            else
                                mDeskPortalSDKDB.deskKBArticleDAO().insertKBArticles(articleDet.getData());

                            HashMap dbHashmap = mDeskPortalSDKDB.getCategoryAndSolutionList(categoryId);
                            if (dbHashmap.isEmpty()) {
                                errorModel = new DeskErrorModel(103, "noData");
                                resultResponse.setErrorModel(errorModel);
                            }
                            // Worked example: a page of 50 articles sets isLoadMoreAvail true, and
                            // 37 sets it false. A category with exactly 100 articles still reports
                            // true after page two, and a third request returning an empty list
                            // turns it false.
                            dbHashmap.put("isLoadMoreAvail", articleDet.getData() != null && articleDet.getData().size() == 50 ? true : false); //No I18N
                            dbHashmap.put("isBgRunning", false);                              //No I18N
                            resultResponse.setData(dbHashmap);
                            result.setValue(resultResponse);
                        } else {
                            // A response with neither data nor an error body clears the first
                            // page's stored articles and emits nothing, so observers keep the
                            // previous value.
                            if (from == 1) {
                                mDeskPortalSDKDB.deskKBArticleDAO().deleteKBArticles(categoryId);
                            }
                        }
                    }
                });

            }
        });
    }

    //GETRELATEDARTICLES
    public MutableLiveData getRelatedArticles(final String[] searchString, final long articleId, final long categId) {
        // Emits a map of related articles for one article. The server is asked with the article id
        // and the parent of categId as looked up in the database. If the base call fails or the
        // request cannot be sent, the database is searched with searchString instead. A reply
        // without articles, including an HTTP error, emits an empty map.
        final MutableLiveData mRelateArticles = new MutableLiveData();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    HashMap searchSuggestion = mDeskPortalSDKDB.getRelatedArticles(searchString, articleId);
                    mRelateArticles.setValue(searchSuggestion);
                } else {
                    options.put("solutionId", String.valueOf(articleId));
                    // The query uses the parent category found in the local database, not categId
                    // itself.
                    long parentId = mDeskPortalSDKDB.getParentCategId(categId);
                    options.put("categoryId", String.valueOf(parentId));
                    Call call = mNetworkInterface.getRelatedArticles(options, oAuthToken);
                    call.enqueue(new Callback<DeskSolutionsResponse>() {
                        @Override
                        public void onFailure(Call<DeskSolutionsResponse> call, Throwable t) {
                            HashMap searchSuggestion = mDeskPortalSDKDB.getRelatedArticles(searchString, articleId);
                            mRelateArticles.setValue(searchSuggestion);
                        }

                        @Override
                        public void onResponse(Call<DeskSolutionsResponse> call, retrofit2.Response<DeskSolutionsResponse> pResponse) {
                            DeskSolutionsResponse articleDet = pResponse.body();
                            Map result = new HashMap();
                            if (articleDet != null && articleDet.getData() != null && !articleDet.getData().isEmpty()) {
                                result.put("solutionList", articleDet.getData());
                            }
                            mRelateArticles.setValue(result);
                        }
                    });
                }
            }
        });
        return mRelateArticles;
    }

    //GETTICKETS
    public MutableLiveData getTickets(final int from, MutableLiveData result) {
        // Loads one page of tickets. Passing an existing LiveData lets later pages land in the
        // same one, while null creates a new one. Page one first emits the stored tickets with
        // background fetching on. The network page is then synced or inserted, and the whole
        // stored list is read back and emitted with the load-more flag.
        if (result == null) {
            result = new MutableLiveData();
        }
        // A final alias of result for use inside the anonymous classes, needed because the
        // parameter may be reassigned above.
        final MutableLiveData ticketsList = result;
        DeskTicketsResponse ticketsResponse = new DeskTicketsResponse();
        ticketsResponse.setData(mDeskPortalSDKDB.deskTicketDAO().getTickets());

        // Cached tickets are shown only for the first page, with background fetching on and the
        // load-more flag off until the network answer arrives.
        if (ticketsResponse.getData().size() > 0 && from == 1) {
            DeskModelWrapper dbWrapper = new DeskModelWrapper();
            ticketsResponse.setBackgroundFetching(true);
            ticketsResponse.hasLoadMoreData(false);
            dbWrapper.setData(ticketsResponse);
            result.setValue(dbWrapper);
        }

        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                final DeskModelWrapper ticketsWraper = new DeskModelWrapper();
                if (getErrorModel() != null) {
                    // On a base error, clearTickets is called with the page offset before the
                    // stored list is read back. What is posted is therefore the database after
                    // that clearing, marked as no longer fetching.
                    mDeskPortalSDKDB.clearTickets(from);
                    DeskTicketsResponse tickets = mDeskPortalSDKDB.getTicketsList();
                    tickets.setBackgroundFetching(false);

                    ticketsWraper.setErrorModel(getErrorModel());
                    ticketsWraper.setData(tickets);
                    ticketsList.postValue(ticketsWraper);
                } else {
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(20));
                    // A configured department id is sent as departmentId; without one, no such
                    // option is added.
                    if (!TextUtils.isEmpty(fileHandler.getDepartmentId()))
                        options.put("departmentId", fileHandler.getDepartmentId());
                    Call call = mNetworkInterface.getTickets(options, oAuthToken);
                    call.enqueue(new Callback<DeskTicketsResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketsResponse> call, Throwable t) {
                            // A transport failure emits only the error. The wrapper carries no
                            // ticket data, unlike the base-error path.
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            ticketsWraper.setErrorModel(errorModel);
                            ticketsList.setValue(ticketsWraper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketsResponse> call, retrofit2.Response<DeskTicketsResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketsResponse latestTickets;
                            boolean hasLoadMore = false;
                            DeskTicketsResponse resp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                mDeskPortalSDKDB.clearTickets(from);
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                ticketsWraper.setErrorModel(errorModel);
                            } else if (resp != null) {
                                // ticketsSync receives the first page's tickets; later pages go
                                // through insertTicketsList.
                                if (from == 1) {
                                    mDeskPortalSDKDB.deskTicketDAO().ticketsSync(resp.getData());
                                } else {
                                    mDeskPortalSDKDB.deskTicketDAO().insertTicketsList(resp.getData());
                                }
                                // Worked example: 20 tickets in the page gives hasLoadMore true,
                                // and 7 gives false. The error branch and the null-body branch
                                // leave it false.
                                hasLoadMore = resp.getData() != null && resp.getData().size() == 20;
                            } else {
                                mDeskPortalSDKDB.clearTickets(from);
                                hasLoadMore = false;
                            }

                            // The emitted list is the whole stored ticket list read back after
                            // this response, not only the page just received.
                            latestTickets = mDeskPortalSDKDB.getTicketsList();
                            latestTickets.setBackgroundFetching(false);
                            // An empty stored list after any outcome is reported as 103 noData,
                            // which replaces a 102 error from this same response.
                            if (latestTickets.getData().isEmpty()) {
                                errorModel = new DeskErrorModel(103, "noData");
                                ticketsWraper.setErrorModel(errorModel);
                            }
                            latestTickets.hasLoadMoreData(hasLoadMore);
                            ticketsWraper.setData(latestTickets);
                            ticketsList.setValue(ticketsWraper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);

        // Returns the LiveData that was passed in, or the new one, so a caller paging further
        // passes this back in.
        return result;
    }

    /**
     * Fetches one ticket by id and emits the DeskTicketResponse in a wrapper. The body is tested
     * before the error body; with neither, the wrapper is emitted empty. Nothing is cached.
     */
    public MutableLiveData getTicketList(final String ticketId) {
        final MutableLiveData mTicketDetails = new MutableLiveData();
        final DeskModelWrapper responseWraper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    DeskErrorModel errorModel = getErrorModel();
                    responseWraper.setErrorModel(errorModel);
                    mTicketDetails.postValue(responseWraper);
                } else {
                    Call call = mNetworkInterface.getTicketList(ticketId, options, oAuthToken);
                    call.enqueue(new Callback<DeskTicketResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWraper.setErrorModel(errorModel);
                            mTicketDetails.setValue(responseWraper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketResponse> call, retrofit2.Response<DeskTicketResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketResponse ticketResp = pResponse.body();
                            if (ticketResp != null) {
                                responseWraper.setData(ticketResp);
                            } else if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                responseWraper.setErrorModel(errorModel);
                            }
                            mTicketDetails.setValue(responseWraper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mTicketDetails;
    }

    //GETDRAFTLIST
    public MutableLiveData getDraftList(final int from, final int limit) {
        // Fetches one page of community topic drafts and emits the raw
        // DeskCommunityTopicDraftListResponse. The base-call error model is not consulted.
        // Failures are only printed, and a null body emits nothing.
        final MutableLiveData mDraftList = new MutableLiveData();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                options.put("from", String.valueOf(from));
                options.put("limit", String.valueOf(limit));
                Call call = mNetworkInterface.getDraftList(options, oAuthToken);
                call.enqueue(new Callback<DeskCommunityTopicDraftListResponse>() {
                    @Override
                    public void onFailure(Call<DeskCommunityTopicDraftListResponse> call, Throwable t) {
                        t.printStackTrace();

                    }

                    @Override
                    public void onResponse(Call<DeskCommunityTopicDraftListResponse> call, retrofit2.Response<DeskCommunityTopicDraftListResponse> pResponse) {
                        DeskCommunityTopicDraftListResponse draftList = pResponse.body();
                        if (draftList != null) {
                            mDraftList.setValue(draftList);
                        }
                    }
                });

            }
        };
        sendAPI(networkCall);
        return mDraftList;
    }

    //GETTHREADDETAILS
    public MutableLiveData getThreadDetails(final String ticketId, final String threadId) {
        // Returns one ticket thread. A stored thread with non-empty content is emitted without any
        // request. Otherwise the thread is fetched, merged through updateTicketThread and read
        // back from the database by threadId. threadId must parse as a long.
        final MutableLiveData mThreadData = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();

        DeskTicketThreadResponse ticketThreadDB = mDeskPortalSDKDB.deskTicketThreadDAO().getTicketThread(Long.valueOf(threadId));

        if (ticketThreadDB != null && !TextUtils.isEmpty(ticketThreadDB.getContent())) {
            responseWrapper.setData(ticketThreadDB);
            mThreadData.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    if (getErrorModel() != null) {
                        responseWrapper.setErrorModel(getErrorModel());
                        mThreadData.postValue(responseWrapper);
                    } else {
                        Call call = mNetworkInterface.getThread(ticketId, threadId, options, oAuthToken);
                        call.enqueue(new Callback<DeskTicketThreadResponse>() {
                            @Override
                            public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                                responseWrapper.setErrorModel(errorModel);
                                mThreadData.setValue(responseWrapper);
                            }

                            @Override
                            public void onResponse(Call<DeskTicketThreadResponse> call, retrofit2.Response<DeskTicketThreadResponse> pResponse) {
                                DeskErrorModel errorModel;
                                DeskTicketThreadResponse ticketResponse = pResponse.body();

                                // A response with neither an error body nor a body falls through
                                // both branches and emits nothing.
                                if (pResponse.errorBody() != null) {
                                    errorModel = new DeskErrorModel(102, "");
                                    try {
                                        errorModel.setErrorMsg(pResponse.errorBody().string());
                                    } catch (IOException e) {
                                    }
                                    responseWrapper.setErrorModel(errorModel);
                                    mThreadData.setValue(responseWrapper);
                                } else if (ticketResponse != null) {
                                    mDeskPortalSDKDB.updateTicketThread(ticketResponse);
                                    responseWrapper.setData(mDeskPortalSDKDB.deskTicketThreadDAO().getTicketThread(Long.valueOf(threadId)));
                                    mThreadData.setValue(responseWrapper);
                                }
                            }
                        });
                    }
                }
            };
            sendAPI(networkCall);
        }
        return mThreadData;
    }

    //GETFORUMDETAILS
    public MutableLiveData getTopicDetails(final long topicId) {
        // Fetches one community topic with its attachments and emits it in a wrapper; nothing is
        // cached. A null body without an error body emits an empty wrapper.
        final MutableLiveData mDeskForumDetailsResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskForumDetailsResponse.postValue(responseWrapper);
                } else {
                    // The include option is set to attachments so the topic's attachments are
                    // requested in the same response.
                    options.put("include", "attachments");
                    Call call = mNetworkInterface.getForum(topicId, options, oAuthToken);
                    call.enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mDeskForumDetailsResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                responseWrapper.setErrorModel(errorModel);
                                mDeskForumDetailsResponse.setValue(responseWrapper);
                                return;
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(pResponse.body());
                            }
                            mDeskForumDetailsResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskForumDetailsResponse;

    }

    /**
     * Fetches one topic through sendAPI and emits the raw DeskForumResponse, which is null on an
     * HTTP error. Connectivity is checked before anything is queued: offline, a toast is shown and
     * the LiveData stays empty. Transport failures are ignored.
     */
    public MutableLiveData getSingleTopic(final String topicId) {
        final MutableLiveData mGetSingleTopic = new MutableLiveData();
        if (DeskUtil.isConnectedToNetwork(mContext)) {
            sendAPI(new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    options.put("include", "attachments");
                    Call call = mNetworkInterface.getSingleTopic(topicId, options, oAuthToken);
                    call.enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {

                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> pResponse) {
                            mGetSingleTopic.setValue(pResponse.body());
                        }
                    });
                }
            });
        } else {
            alertNetworkDisconnectivity();
        }
        return mGetSingleTopic;
    }

    /**
     * Loads a page of topic comments with isDescending true and appends it to the list already
     * held by response; null starts a new LiveData. The same List instance is extended and re-set,
     * so observers see the accumulated comments. Failures leave the value as it was.
     */
    public MutableLiveData getTopicComments(final long topicId, final int fromIndex, final int limit, MutableLiveData response) {
        final MutableLiveData commentsResponse = response == null ? new MutableLiveData()
                : response;
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                options.put("from", fromIndex + "");
                options.put("limit", limit + "");
                options.put("isDescending", String.valueOf(true));
                Call call = mNetworkInterface.getForumComments(topicId, options, oAuthToken);
                call.enqueue(new Callback<List<DeskForumCommentResponse>>() {
                    @Override
                    public void onFailure(Call<List<DeskForumCommentResponse>> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<List<DeskForumCommentResponse>> call, retrofit2.Response<List<DeskForumCommentResponse>> pResponse) {
                        if (pResponse.body() != null) {
                            // Worked example: a first call with limit 10 emits 10 comments, and a
                            // second call for the next page adds 10 more to the same list,
                            // emitting 20. Passing a fresh LiveData starts a new list.
                            List<DeskForumCommentResponse> comments = commentsResponse.getValue() == null ? new ArrayList() : (List<DeskForumCommentResponse>) commentsResponse.getValue();
                            comments.addAll(pResponse.body());
                            commentsResponse.setValue(comments);
                        }
                    }
                });
            }
        });
        return commentsResponse;
    }

    /**
     * Loads a page of topics in a community category and accumulates them in response's wrapper;
     * null starts fresh. type, when non-empty, is sent as an option. fromIndex 0 discards the
     * accumulated list, while any other index appends to it.
     */
    public MutableLiveData getTopicsList(final long subCategoryId, final int fromIndex, final int limit, final String type, MutableLiveData response) {
        final MutableLiveData topicsList = response == null ? new MutableLiveData()
                : response;
        // The existing wrapper is reused when response has one, so its earlier data and error
        // model carry over between pages.
        final DeskModelWrapper responseWrapper = response == null ? new DeskModelWrapper()
                : (response != null && response.getValue() != null) ? (DeskModelWrapper) response.getValue() : new DeskModelWrapper();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    topicsList.postValue(responseWrapper);
                } else {
                    options.put("categoryId", subCategoryId + "");
                    options.put("limit", limit + "");
                    options.put("from", fromIndex + "");
                    if (!TextUtils.isEmpty(type))
                        options.put("type", type);
                    Call call = mNetworkInterface.getForumsList(options, oAuthToken);
                    call.enqueue(new Callback<DeskForumsList>() {
                        @Override
                        public void onFailure(Call<DeskForumsList> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            topicsList.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumsList> call, retrofit2.Response<DeskForumsList> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                responseWrapper.setErrorModel(errorModel);
                                topicsList.setValue(responseWrapper);
                            } else {
                                List<DeskForumResponse> list = topicsList.getValue() != null ? (List<DeskForumResponse>) ((DeskModelWrapper) topicsList.getValue()).getData() : null;
                                // Worked example: with 10 topics held, fromIndex 10 returning 5
                                // gives 15, while fromIndex 0 returning 5 gives 5.
                                if (list == null || fromIndex == 0)
                                    list = new ArrayList<>();
                                if (pResponse.body() != null && pResponse.body().getData() != null) {
                                    list.addAll(pResponse.body().getData());
                                    // An empty page is flagged 103 noData, yet the data still
                                    // holds the topics accumulated so far.
                                    if (pResponse.body().getData().size() == 0) {
                                        errorModel = new DeskErrorModel(103, "noData");
                                        responseWrapper.setErrorModel(errorModel);
                                    }
                                }
                                responseWrapper.setData(list);
                                topicsList.setValue(responseWrapper);
                            }
                        }
                    });
                }
            }
        });
        return topicsList;
    }
    /**
     * Fetches up to 100 products of a department, starting from offset 1, and emits the product
     * list itself. Every failure emits null, including a base error, a transport failure and an
     * HTTP error. A null value therefore means no list at all rather than an empty one.
     */
    public MutableLiveData getProducts(long departmentId) {
        final MutableLiveData responseLiveData = new MutableLiveData();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseLiveData.postValue(null);
                } else {
                    options.put("from", String.valueOf(1));
                    options.put("limit", String.valueOf(100));
                    options.put("departmentId", String.valueOf(departmentId));
                    Call call = mNetworkInterface.getProducts(options, oAuthToken);
                    call.enqueue(new Callback<DeskProductsList>() {
                        @Override
                        public void onFailure(Call<DeskProductsList> call, Throwable t) {
                            responseLiveData.setValue(null);
                        }

                        @Override
                        public void onResponse(Call<DeskProductsList> call, retrofit2.Response<DeskProductsList> pResponse) {
                            DeskProductsList pResp = pResponse.body();
                            if (pResp != null) {
                                responseLiveData.setValue(pResp.getData());
                            } else {
                                responseLiveData.setValue(null);
                            }
                        }
                    });
                }
            }

        });

        return responseLiveData;
    }

    /**
     * Cache-then-download for a community topic attachment, keyed by topic id and dispatched
     * without authorisation. The emitted map goes from local path to attachment id.
     */
    public MutableLiveData getTopicAttachment(final long topicId, final DeskAttachmentResponse attachment) {
        final MutableLiveData attachmentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        String fileName = fileHandler.getAttachmentPath(attachment.getId(), attachment.getName());
        File file = new File(fileName);
        final String attachId = attachment.getId();
        Map result = new HashMap<String, String>();
        if (file.exists()) {
            result.put(fileName, attachId);
            responseWrapper.setData(result);
            attachmentResponse.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachment);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if (getErrorModel() != null) {
                        return;
                    } else {
                        Call call = mNetworkInterface.downloadTopicAttachment(topicId, attachId, options, oAuthToken);
                        call.enqueue(callback);
                    }
                }

            };
            sendAPIWithoutAuthorisation(networkCall);
        }
        return attachmentResponse;
    }

    /**
     * Same as getTopicAttachment, for an attachment on a topic comment addressed by topic id and
     * comment id.
     */
    public MutableLiveData getTopicCommentAttachment(final long topicId, final long commentId, final DeskAttachmentResponse attachment) {
        final MutableLiveData attachmentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        String fileName = fileHandler.getAttachmentPath(attachment.getId(), attachment.getName());
        File file = new File(fileName);
        final String attachId = attachment.getId();
        Map result = new HashMap<String, String>();
        if (file.exists()) {
            result.put(fileName, attachId);
            responseWrapper.setData(result);
            attachmentResponse.setValue(responseWrapper);
        } else {
            DeskNetworkCall networkCall = new DeskAttachmentNetworkCall() {
                @Override
                public void run() {
                    setAttachment(attachment);
                    setAttachmentResponseWrapper(responseWrapper);
                    setAttachmentResponse(attachmentResponse);
                    super.run();
                    if (getErrorModel() != null) {
                        return;
                    } else {
                        Call call = mNetworkInterface.downloadTopicCommentAttachment(topicId, commentId, attachId, options, oAuthToken);
                        call.enqueue(callback);
                    }
                }

            };
            sendAPIWithoutAuthorisation(networkCall);
        }
        return attachmentResponse;
    }

    /**
     * Emits the stored attachments of an article at once, then refreshes them from the server. A
     * successful response syncs the database and emits the server list. A null body deletes the
     * stored attachments without emitting anything new, and a transport failure changes nothing.
     * The return type is LiveData, so callers cannot set its value.
     */
    public LiveData getSolutionAttachments(long articleId) {
        final MutableLiveData mSolutionAttachmentResponse = new MutableLiveData();
        List attachmentsDB = mDeskPortalSDKDB.deskArticleAttachmentsDAO().getArticleAttchments(articleId);
        mSolutionAttachmentResponse.setValue(attachmentsDB);
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                Call call = mNetworkInterface.getSolutionAttachments(articleId, options, oAuthToken);
                call.enqueue(new Callback<DeskSolutionAttachListResponse>() {
                    @Override
                    public void onFailure(Call<DeskSolutionAttachListResponse> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<DeskSolutionAttachListResponse> call, retrofit2.Response<DeskSolutionAttachListResponse> pResponse) {
                        DeskSolutionAttachListResponse attachmentsList = pResponse.body();
                        if (attachmentsList != null) {
                            mDeskPortalSDKDB.syncArticleAttachments(attachmentsList.getData(), articleId);
                            mSolutionAttachmentResponse.setValue(attachmentsList.getData());
                        } else {
                            mDeskPortalSDKDB.deskArticleAttachmentsDAO().deleteArticleAttachments(articleId);
                        }
                    }
                });
            }

        };
        sendAPIWithoutAuthorisation(networkCall);
        return mSolutionAttachmentResponse;
    }

    /**
     * Records the organisation id and app key, then starts the configuration fetch when
     * fileHandler reports it as not done. checkAppKeys runs first, so data left from another org
     * or key is wiped before the configuration is requested. When getConfigData returns something
     * other than a Call, nothing is requested.
     */
    public void saveAppKeys(long aOrgId, String aAppKey) {
        SharedPreferences preferences = fileHandler.getAppKeys();
        checkAppKeys(preferences, aOrgId, aAppKey);
        if (!fileHandler.isInitFetchDone()) {
            Object configData = getConfigData();
            if (configData instanceof Call) {
                ((Call) configData).enqueue(new Callback<DeskConfigResponse>() {
                    @Override
                    public void onFailure(final Call call, final Throwable t) {
                        // A failed configuration request clears the initialisation data, then
                        // prints and logs the message.
                        clearDataOnInitError();
                        t.printStackTrace();
                        DeskUtil.checkAndLogMessage(t.getMessage());
                    }

                    @Override
                    public void onResponse(final Call<DeskConfigResponse> call, retrofit2.Response<DeskConfigResponse> deskConfigResponseResponse) {
                        if (deskConfigResponseResponse.body() != null) {
                            // A body is stored through setDeskKey; otherwise the error body is
                            // passed to checkAndLogInitAPIErrorMessage.
                            fileHandler.setDeskKey(deskConfigResponseResponse.body());
                        } else {
                            checkAndLogInitAPIErrorMessage(deskConfigResponseResponse.errorBody());
                        }
                    }
                });
            }
        }
    }

    /**
     * Compares the stored app key and org id with the new ones. When nothing is stored, getString
     * returns its empty default and getLong returns -1.
     */
    private void checkAppKeys(SharedPreferences aPreferences, long aOrgId, String aAppKey) {
        String appKey = aPreferences.getString("deskAppKey", "");
        long orgId = aPreferences.getLong("deskOrgId", -1);
        // Wipes the database and the saved keys, then saves the new pair, when a stored key
        // differs from aAppKey or a stored org id differs from aOrgId. Worked example: stored key
        // A with org 5, then key A with org 6, wipes. Key B with org 5 also wipes. Key A with org
        // 5 keeps everything.
        if ( (!(appKey.equals("")) && !(appKey.equals(aAppKey)) || (orgId != -1 && orgId !=  aOrgId))) {
            mDeskPortalSDKDB.deleteAllData();
            fileHandler.deleteKeys();
            fileHandler.saveAppData(aOrgId, aAppKey);
        }
        // With no stored key, the new pair is saved; this covers the first run.
        if (appKey.equals("")) {
            fileHandler.saveAppData(aOrgId, aAppKey);
        }
    }

    private ArrayList<String> formFollowedCategoryIds(ArrayList<DeskFollowedCategory> followedCategories) {
        ArrayList<String> categoryIds = new ArrayList<>();
        for (DeskFollowedCategory category : followedCategories) {
            categoryIds.add(category.getId());
        }
        return categoryIds;
    }


    /**
     * Reads getCreateTopicCommunityList(-1) from the database and emits it synchronously in a
     * wrapper. No request is made.
     */
    public MutableLiveData getCreateTopicCommunityList() {
        MutableLiveData mAccessibleCommunityCategories = new MutableLiveData();
        List categories = mDeskPortalSDKDB.getCreateTopicCommunityList(-1);
        DeskModelWrapper wrapper = new DeskModelWrapper();
        wrapper.setData(categories);
        mAccessibleCommunityCategories.setValue(wrapper);
        return mAccessibleCommunityCategories;
    }

    /**
     * Registers or unregisters this device for push notifications, then runs callBack whether the
     * request succeeded or failed. An OAuth token is required: with none, the method returns
     * before any request and callBack is not run.
     */
    public void registerForPush(final String fcmId, final String insId, final boolean isRegister, final Runnable callBack) {
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (TextUtils.isEmpty(oAuthToken)) {
                    return;
                }

                // The authtoken option carries the token with its literal prefix removed, while
                // the full oAuthToken is still passed to the call.
                String authToken = oAuthToken.replace("Zoho-oauthtoken ", "");
                // These options describe the app, package, OS release, device details,
                // installation id insId and the push id fcmId.
                options.put("appId", fileHandler.getAppId());
                options.put("nfChannel", "CNS");
                options.put("bundleId", DeskAPIBaseRepository.mContext.getPackageName());
                options.put("nfId", fcmId);
                options.put("sInfo", Build.VERSION.RELEASE);
                options.put("dInfo", DeskUtil.getInstance(mContext).getDeviceDetails());
                options.put("insId", insId);
                options.put("osCode", "android");
                options.put("authtoken", authToken);

                Call call = isRegister ? mNetworkInterface.register(options, true, oAuthToken):
                        mNetworkInterface.unregister(options, false, oAuthToken);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        if (callBack != null) {
                            callBack.run();
                        }
                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                        // Any response, including one with an HTTP error status, records
                        // isRegister as the push state. Only a transport failure leaves it
                        // unchanged.
                        fileHandler.isPushRegistered(isRegister);
                        if (callBack != null) {
                            callBack.run();
                        }
                    }
                });
            }
        };
        sendAPI(networkCall);
    }

    /**
     * Stores a search term in the history table, with the current time in milliseconds as a
     * decimal string. searchTopics later matches this history with a LIKE pattern.
     */
    public void addSearchSuggestion(String searchString) {
        DeskSearchHistoryEntity searchHistory = new DeskSearchHistoryEntity();
        searchHistory.setValue(searchString);
        searchHistory.setTime(String.valueOf(System.currentTimeMillis()));
        mDeskPortalSDKDB.deskSearchHistoryDAO().insertSearchHistory(searchHistory);
    }

    /**
     * Synchronous: the community categories for categ are read from the database and set before
     * returning. No request is made.
     */
    public MutableLiveData getCommunityList(long categ) {
        final MutableLiveData data = new MutableLiveData();
        data.setValue(mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(categ));
        return data;
    }

    /**
     * Synchronous database read that emits the category row returned by getCommunityCategory, not
     * an id.
     */
    public MutableLiveData getParentId(long categoryId) {
        final MutableLiveData data = new MutableLiveData();
        data.setValue(mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategory(categoryId));
        return data;
    }

    /**
     * Searches community topics. Matching local search history is placed in the result map under
     * searchHistory before the request. A successful response adds the topics under topicsList in
     * the same map, and an empty topic list is flagged 103 noData. Unlike search, nothing is
     * emitted until the request completes.
     */
    public MutableLiveData searchTopics(final String searchString, final int from, final int limit) {
        final MutableLiveData searchList = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        Map searchSuggestion = new HashMap();
        // The term is wrapped in % for a SQL LIKE match, so any history entry containing it is
        // returned. A % or _ inside searchString also acts as a wildcard.
        List<DeskSearchHistoryEntity> searchHistory = mDeskPortalSDKDB.deskSearchHistoryDAO().searchSearchHistory("%" + searchString + "%");
        if (searchHistory != null && searchHistory.size() > 0)
            searchSuggestion.put("searchHistory", searchHistory);
        responseWrapper.setData(searchSuggestion);
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    DeskErrorModel errorModel = getErrorModel();
                    // A base error with code 101 is re-coded to 103 on the same error model object
                    // before posting; other codes pass through unchanged.
                    if(getErrorModel().getErrorCode() == 101)
                        errorModel.setErrorCode(103);
                    responseWrapper.setErrorModel(errorModel);
                    searchList.postValue(responseWrapper);
                } else {
                    options.put("searchStr", searchString);                     //No I18N
                    options.put("from", String.valueOf(from));
                    options.put("limit", String.valueOf(limit));
                    // A configured forum category id is sent as categoryId; an empty one adds
                    // nothing.
                    if (!TextUtils.isEmpty(fileHandler.getForumCategoryId())){
                        options.put("categoryId", fileHandler.getForumCategoryId()); //No I18N
                    }

                    Call call = mNetworkInterface.searchTopics(options, oAuthToken);
                    call.enqueue(new Callback<DeskForumsList>() {
                        @Override
                        public void onFailure(Call<DeskForumsList> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            searchList.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumsList> call, retrofit2.Response<DeskForumsList> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                Map result = new HashMap<>();
                                // The map that already holds searchHistory is reused, so both keys
                                // reach the observer together.
                                if (responseWrapper.getData() != null)
                                    result = (HashMap) responseWrapper.getData();
                                result.put("topicsList", pResponse.body().getData());
                                responseWrapper.setData(result);
                                // An empty topics list gives 103 noData while the map, with any
                                // history, is still emitted. A response with neither a body nor an
                                // error body is also reported as 103.
                                if (pResponse.body().getData().size() == 0) {
                                    errorModel = new DeskErrorModel(103, "noData");
                                    responseWrapper.setErrorModel(errorModel);
                                }
                            } else {
                                errorModel = new DeskErrorModel(103, "noData");
                                responseWrapper.setErrorModel(errorModel);
                            }
                            searchList.setValue(responseWrapper);
                        }
                    });

                }
            }
        });
        return searchList;
    }

    /**
     * Looks up a knowledge-base category by permalink and emits the first category in the
     * response. An empty list or a null body emits an empty wrapper. Nothing is cached.
     */
    public MutableLiveData getKBCategoryDetails(final String permaLink) {
        final MutableLiveData status = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    status.postValue(responseWrapper);
                } else {
                    options.put("permalink", permaLink);
                    Call call = mNetworkInterface.getSingleKBCategoryWithPermalink(options, oAuthToken);
                    call.enqueue(new Callback<DeskCategoryListResponse>() {
                        @Override
                        public void onFailure(Call<DeskCategoryListResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            status.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskCategoryListResponse> call, retrofit2.Response<DeskCategoryListResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskCategoryListResponse ticketResponse = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (ticketResponse != null && ticketResponse.getData() != null && ticketResponse.getData().size() > 0) {
                                responseWrapper.setData(ticketResponse.getData().get(0));
                            }
                            status.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return status;
    }


    /**
     * Sends a like when isHappy is true and a dislike otherwise. Success emits a wrapper with
     * neither data nor error, and only then updates the stored vote count. Failures emit a 102 or
     * base error and leave the count unchanged.
     */
    public MutableLiveData updateArticleVote(final long articleId, final boolean isHappy) {
        final DeskModelWrapper responseWrapper = new DeskModelWrapper<>();
        final MutableLiveData responseLiveData = new MutableLiveData();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    responseLiveData.postValue(responseWrapper);
                    return;
                }
                Call call = isHappy ? mNetworkInterface.likeArticle(articleId, options, oAuthToken) : mNetworkInterface.dislikeArticle(articleId, options, oAuthToken);
                call.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                        responseWrapper.setErrorModel(errorModel);
                        responseLiveData.setValue(responseWrapper);

                    }

                    @Override
                    public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                        if (pResponse.errorBody() != null) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, "");
                            try {
                                errorModel.setErrorMsg(pResponse.errorBody().string());
                            } catch (IOException e) {

                            }
                            responseWrapper.setErrorModel(errorModel);
                            responseLiveData.setValue(responseWrapper);
                            return;
                        }
                        // setValue notifies active observers synchronously, before
                        // updateArticleVoteCount runs on the next line. An observer that reads the
                        // stored count right away therefore sees the value from before this vote.
                        responseLiveData.setValue(responseWrapper);
                        mDeskPortalSDKDB.updateArticleVoteCount(articleId, isHappy);
                    }
                });

            }
        });
        return responseLiveData;
    }

    /**
     * Deletes a ticket comment and, when the response has a body, removes it from the stored
     * comments; commentId must parse as a long. Success emits Boolean true, and an HTTP error
     * emits 102. A transport failure emits data false without an error model.
     */
    public MutableLiveData deleteComment(final String ticketId, final String commentId) {
        final MutableLiveData status = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    status.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.deleteComment(ticketId, commentId, options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setData(false);
                            status.setValue(responseWrapper);

                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(true);
                                mDeskPortalSDKDB.deskTicketCommentDAO().deleteTicketComment(Long.valueOf(commentId));
                            }
                            status.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return status;
    }

    /**
     * Edits a ticket comment and merges the returned comment into the store through
     * updateTicketComment, stamped with the numeric ticket id and type comment. The emitted data
     * is the response body.
     */
    public MutableLiveData updateComment(final String ticketId, final String commentId, final JsonObject content) {
        final MutableLiveData mEditCommentResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mEditCommentResponse.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.updateComment(content, ticketId, commentId, options, oAuthToken, true);
                    call.enqueue(new Callback<DeskTicketCommentResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketCommentResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mEditCommentResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketCommentResponse> call, retrofit2.Response<DeskTicketCommentResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketCommentResponse attachResp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {

                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (attachResp != null) {
                                attachResp.setTicketId(Long.valueOf(ticketId));
                                attachResp.setType("comment");
                                mDeskPortalSDKDB.updateTicketComment(attachResp);
                                responseWrapper.setData(pResponse.body());
                            }
                            mEditCommentResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mEditCommentResponse;
    }

    /**
     * Deletes a community topic and emits Boolean true when the response has a body; no stored
     * data is touched. A response with neither a body nor an error body emits an empty wrapper.
     */
    public MutableLiveData deleteTopic(final String topicId) {
        final MutableLiveData controller_response = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    controller_response.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.deleteTopic(topicId, options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            controller_response.setValue(responseWrapper);

                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(true);
                            }
                            controller_response.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return controller_response;
    }

    /**
     * Deletes a topic comment, or one of its replies when replyId is positive, and emits true when
     * the response has a body. Example: replyId 9 deletes reply 9 of commentId, while replyId 0
     * deletes the comment itself.
     */
    public MutableLiveData deleteTopicComment(final long topicId, final long commentId, final long replyId) {
        final MutableLiveData controller_response = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    controller_response.postValue(responseWrapper);
                } else {
                    Call call = replyId > 0 ? mNetworkInterface.deleteTopicCommentReply(String.valueOf(topicId), String.valueOf(commentId), String.valueOf(replyId), options, oAuthToken) :
                            mNetworkInterface.deleteTopicComment(String.valueOf(topicId), String.valueOf(commentId), options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            controller_response.setValue(responseWrapper);

                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(true);
                            }
                            controller_response.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return controller_response;
    }

    /**
     * Creates a topic from content, requesting attachments in the response, and emits the created
     * DeskForumResponse. Nothing is stored locally.
     */
    public MutableLiveData addNewTopic(final JsonObject content) {
        final MutableLiveData mAddTopoicResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddTopoicResponse.postValue(responseWrapper);
                } else {
                    options.put("include", "attachments");
                    Call call = mNetworkInterface.addNewTopic(content, options, oAuthToken);
                    call.enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mAddTopoicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(pResponse.body());
                            }
                            mAddTopoicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mAddTopoicResponse;
    }

    /**
     * Updates topic topicId with content and emits the updated DeskForumResponse, with attachments
     * included. Nothing is stored locally.
     */
    public MutableLiveData updateTopic(final long topicId, final JsonObject content) {
        final MutableLiveData mAddTopoicResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mAddTopoicResponse.postValue(responseWrapper);
                } else {
                    options.put("include", "attachments");
                    Call call = mNetworkInterface.updateTopic(String.valueOf(topicId), content, options, oAuthToken);
                    call.enqueue(new Callback<DeskForumResponse>() {
                        @Override
                        public void onFailure(Call<DeskForumResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mAddTopoicResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskForumResponse> call, retrofit2.Response<DeskForumResponse> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(pResponse.body());
                            }
                            mAddTopoicResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mAddTopoicResponse;
    }

    /**
     * Updates an existing ticket thread with content through the updateThread endpoint. The result
     * is merged into the stored thread with updateTicketThread, and the response body is emitted.
     */
    public MutableLiveData updateDraft(final String ticketId, final String threadId, final JsonObject content) {
        final MutableLiveData mReplyResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mReplyResponse.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.updateThread(content, ticketId, threadId, options, oAuthToken);
                    call.enqueue(new Callback<DeskTicketThreadResponse>() {
                        @Override
                        public void onFailure(Call<DeskTicketThreadResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mReplyResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskTicketThreadResponse> call, retrofit2.Response<DeskTicketThreadResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskTicketThreadResponse attachResp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (attachResp != null) {
                                mDeskPortalSDKDB.updateTicketThread(attachResp);
                                responseWrapper.setData(pResponse.body());
                            }
                            mReplyResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPI(networkCall);
        return mReplyResponse;
    }

    /**
     * Sets a ticket's priority through the generic ticket update, sending a one-property JSON body
     * such as {"priority": "High"}. Only a response with a body updates the stored priority and
     * emits true.
     */
    public MutableLiveData updatePriority(final String ticketId, final String priority) {
        final MutableLiveData status = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    status.postValue(responseWrapper);
                } else {
                    JsonObject content = new JsonObject();
                    content.addProperty("priority", priority);
                    Call call = mNetworkInterface.updateTicket(content, ticketId, options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            status.setValue(responseWrapper);

                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                mDeskPortalSDKDB.updateTicketPriority(ticketId, priority);
                                responseWrapper.setData(true);
                            }
                            status.setValue(responseWrapper);
                        }
                    });

                }
            }
        };
        sendAPI(networkCall);
        return status;
    }

    /**
     * Closes a ticket. The request body is fixed to status Closed, while the status argument is
     * written to the stored ticket once the response has a body. Connectivity is checked before
     * queuing; offline, a toast is shown and nothing is emitted. The base-call error model is not
     * consulted.
     */
    public MutableLiveData closeTicket(final String ticketId, final String status) {
        final MutableLiveData mStatus = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        if (DeskUtil.isConnectedToNetwork(mContext)) {
            DeskNetworkCall networkCall = new DeskNetworkCall() {
                @Override
                public void run() {
                    super.run();
                    JsonObject content = new JsonObject();
                    content.addProperty("status", "Closed");
                    Call call = mNetworkInterface.updateTicket(content, ticketId, options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mStatus.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);

                            } else if (pResponse.body() != null) {
                                mDeskPortalSDKDB.updateTicketStatus(ticketId, status);
                                responseWrapper.setData(true);

                            }
                            mStatus.setValue(responseWrapper);

                        }
                    });

                }
            };
            sendAPI(networkCall);
        } else {
            alertNetworkDisconnectivity();
        }
        return mStatus;
    }

    /**
     * Shows the short no-internet toast using mContext. A Toast needs a thread with a Looper; the
     * three callers here invoke it on the calling thread before any request is queued.
     */
    private void alertNetworkDisconnectivity() {
        Toast.makeText(mContext, mContext.getString(R.string.DeskPortal_Error_message_noInternet), Toast.LENGTH_SHORT).show();
    }

    private void getData() {
        if (fileHandler.isLiveChatInitiated() && DeskUtil.getInstance(mContext).isChatAllowed()) {
            getDepartmentsList();
        }
        if (fileHandler.isHelpCenterPublic() || ZohoDeskPortalSDK.getInstance((Application) mContext.getApplicationContext()).isUserSignedIn()) {
            boolean isKbVisible = fileHandler.isKBVisisble();
            if (isKbVisible) {
                getCategoryAndSolution(-1, false, true);
            }

            if (fileHandler.isForumVisible() && DeskUtil.getInstance(mContext).isShowCommunity()) {
                getCommunityList(true);
            }
        }
    }


    /**
     * Loads the departments once per repository: a previous successful load is returned as it is.
     * Otherwise the list is fetched, narrowed to the configured department id if one is set,
     * synced into the database, handed to live chat, and emitted in the shared
     * mDeskDepartmentsList.
     */
    public MutableLiveData getDepartmentsList() {
        if (mDeskDepartmentsList != null && mDeskDepartmentsList.getValue() != null && ((DeskModelWrapper) mDeskDepartmentsList.getValue()).getData() != null) {
            return mDeskDepartmentsList;
        }
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();

        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();

                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskDepartmentsList.postValue(responseWrapper);
                } else {

                    Call call = mNetworkInterface.getDepartments(options, oAuthToken);
                    call.enqueue(new Callback<DeskDepartmentsList>() {
                        @Override
                        public void onFailure(Call<DeskDepartmentsList> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);

                            mDeskDepartmentsList.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskDepartmentsList> call, retrofit2.Response<DeskDepartmentsList> pResponse) {
                            DeskErrorModel errorModel;
                            ArrayList<DeskDepartment> departmentList = new ArrayList<>();
                            if (pResponse.errorBody() != null) {
                                // An HTTP error removes the stored departments and emits only the
                                // error. The data stays null, so the next call fetches again.
                                mDeskPortalSDKDB.deskDepartmentDAO().deleteDepartments();
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                mDeskDepartmentsList.setValue(responseWrapper);
                                return;
                            }
                            DeskDepartmentsList departmentResp = pResponse.body();
                            if (departmentResp != null) {
                                ArrayList<DeskDepartment> danglingDeparts = departmentResp.getData();
                                // With a department id configured, only the department with that
                                // id is kept, or none if the server does not return it. Without
                                // one, every department is kept. Example: id 12 and departments
                                // 11, 12 and 13 keeps just 12.
                                if (!TextUtils.isEmpty(fileHandler.getDepartmentId())) {
                                    for (DeskDepartment department : danglingDeparts) {
                                        if (fileHandler.getDepartmentId().equals(String.valueOf(department.getId()))) {
                                            departmentList.add(department);
                                            break;
                                        }
                                    }
                                } else {
                                    departmentList.addAll(danglingDeparts);
                                }
                                mDeskPortalSDKDB.deskDepartmentDAO().departmentsSync(departmentList);
                            } else {
                                // A null body clears the stored departments and emits an empty
                                // list, which counts as loaded for the cache check above.
                                mDeskPortalSDKDB.deskDepartmentDAO().deleteDepartments();
                            }
                            responseWrapper.setData(departmentList);
                            // The same filtered list is passed to DeskUtil for live chat before
                            // observers are notified.
                            DeskUtil.getInstance(mContext).setDepartmentsToLiveChat(departmentList);
                            mDeskDepartmentsList.setValue(responseWrapper);
                        }
                    });

                }
            }
        };
        sendAPIWithoutAuthorisation(networkCall);
        return mDeskDepartmentsList;

    }

    /**
     * Fetches one community category by id and emits it in a wrapper. Nothing is cached locally.
     */
    public MutableLiveData getCommunityCategoryDetails(final long categId) {
        final MutableLiveData communityCategorySingle = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    communityCategorySingle.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.getSingleCommunityCategory(String.valueOf(categId), options, oAuthToken);
                    call.enqueue(new Callback<DeskCommunityResponse>() {
                        @Override
                        public void onFailure(Call<DeskCommunityResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            communityCategorySingle.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskCommunityResponse> call, retrofit2.Response<DeskCommunityResponse> pResponse) {
                            DeskErrorModel errorModel;
                            if (pResponse.errorBody() != null) {
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                            } else if (pResponse.body() != null) {
                                responseWrapper.setData(pResponse.body());
                            }
                            communityCategorySingle.setValue(responseWrapper);
                        }
                    });
                }
            }
        };
        sendAPIWithoutAuthorisation(networkCall);
        return communityCategorySingle;
    }

    /**
     * Fetches an installation id, stores it in fileHandler, and then calls registerForPush with it
     * and fcmToken, passing no callback. Failures and a null body are only logged. The response
     * body must carry an insId member.
     */
    public void getInsIdAndRegister(String fcmToken) {
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                Call call = mNetworkInterface.getInsId(options, oAuthToken);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        DeskUtil.checkAndLogMessage("INSID Fetch failed " + t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> pResponse) {
                        if (pResponse.body() != null) {
                            fileHandler.setInsId(pResponse.body().get("insId").getAsString());
                            registerForPush(fcmToken, pResponse.body().get("insId").getAsString(), true, null);
                        } else {
                            DeskUtil.checkAndLogMessage("INSID Fetch failed ");
                        }
                    }
                });
            }
        });
    }

    /**
     * Follows or unfollows a community category. isFollowing is the state before the call, so true
     * sends an unfollow and false a follow. After a successful response, the cached id list and
     * the stored category's following flag are updated to the new state. On any failure,
     * handleFailure runs and the error is emitted.
     */
    public MutableLiveData followCategory(final long categoryId, final boolean isFollowing) {
        final MutableLiveData followResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    handleFailure();
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {
                    Call call = isFollowing ? mNetworkInterface.unFollowCategory(String.valueOf(categoryId), options, oAuthToken) :
                            mNetworkInterface.followCategory(String.valueOf(categoryId), options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            handleFailure();
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            followResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                handleFailure();
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                followResponse.setValue(responseWrapper);
                                return;
                            }
                            DeskModelWrapper wrapper = (DeskModelWrapper) followingCategoryIdsList.getValue();
                            if (wrapper != null && wrapper.getData() != null) {
                                List categoryIds = (List) wrapper.getData();
                                if (!isFollowing) {
                                    categoryIds.add(Long.valueOf(categoryId));
                                } else {
                                    // The id is boxed to Long, so remove resolves to
                                    // List.remove(Object) and matches by value instead of treating
                                    // categoryId as an index.
                                    categoryIds.remove(Long.valueOf(categoryId));
                                }
                                wrapper.setData(categoryIds);
                                followingCategoryIdsList.setValue(wrapper);
                            }
                            // The stored flag becomes !isFollowing, the state the server now
                            // holds.
                            mDeskPortalSDKDB.updateCommunityCategoryIsFollowing(categoryId, !isFollowing);
                        }
                    });
                }
            }

            // Keeps the cached list of followed category ids in its state before the request
            private void handleFailure() {
                DeskModelWrapper wrapper = (DeskModelWrapper) followingCategoryIdsList.getValue();
                if (wrapper != null && wrapper.getData() != null) {
                    List categoryIds = (List) wrapper.getData();
                    // Worked example: a failed follow of 42 removes 42 from the cached list. A
                    // failed unfollow of 42 puts 42 back only if it is missing, so the list never
                    // gains a duplicate.
                    if (!isFollowing) {
                        categoryIds.remove(Long.valueOf(categoryId));
                    } else if (!categoryIds.contains(Long.valueOf(categoryId))) {
                        categoryIds.add(Long.valueOf(categoryId));
                    }
                    wrapper.setData(categoryIds);
                    followingCategoryIdsList.setValue(wrapper);
                }
            }
        });
        return followResponse;
    }

    /**
     * Follows or unfollows a topic, with isFollowing as the current state, so true sends an
     * unfollow. Success emits Boolean true. Nothing is stored locally.
     */
    public MutableLiveData followTopic(final long topicId, final boolean isFollowing) {
        final MutableLiveData followResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {
                    Call call = isFollowing ? mNetworkInterface.unFollowTopic(String.valueOf(topicId), options, oAuthToken) :
                            mNetworkInterface.followTopic(String.valueOf(topicId), options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            followResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                followResponse.setValue(responseWrapper);
                                return;
                            }
                            responseWrapper.setData(true);
                            followResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return followResponse;
    }

    /**
     * Votes for a topic and emits Boolean true for any response without an error body.
     */
    public MutableLiveData voteTopic(final long topicId) {
        final MutableLiveData followResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    followResponse.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.voteTopic(String.valueOf(topicId), options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            followResponse.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.errorBody() != null) {
                                DeskErrorModel errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                responseWrapper.setErrorModel(errorModel);
                                followResponse.setValue(responseWrapper);
                                return;
                            }
                            responseWrapper.setData(true);
                            followResponse.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return followResponse;
    }

    /**
     * Moves a topic as described by content and emits a plain Boolean rather than a wrapper. The
     * value is true only when the response has a body; it is false for a base error, a transport
     * failure or an HTTP error.
     */
    public MutableLiveData moveTopic(final long topicId, final JsonObject content) {
        final MutableLiveData moveTopicResponse = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPI(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    moveTopicResponse.postValue(false);
                } else {
                    Call call = mNetworkInterface.moveTopic(String.valueOf(topicId), content, options, oAuthToken);
                    call.enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            moveTopicResponse.setValue(false);
                        }

                        @Override
                        public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> pResponse) {
                            if (pResponse.body() != null) {
                                moveTopicResponse.setValue(true);
                            } else {
                                moveTopicResponse.setValue(false);
                            }
                        }
                    });
                }
            }
        });
        return moveTopicResponse;
    }

    /**
     * Fetches the community preferences and emits the DeskCommunityPreference when the body is
     * non-null. The base-call error model is not consulted, and failures are only printed.
     */
    public MutableLiveData getCommunityPreference() {
        final MutableLiveData communityPreferenceMutableLiveData = new MutableLiveData();
        DeskNetworkCall networkCall = new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                Call call = mNetworkInterface.getCommunityPreferences(options, oAuthToken);
                call.enqueue(new Callback<DeskCommunityPreference>() {
                    @Override
                    public void onFailure(Call<DeskCommunityPreference> call, Throwable t) {
                        t.printStackTrace();
                    }

                    @Override
                    public void onResponse(Call<DeskCommunityPreference> call, retrofit2.Response<DeskCommunityPreference> pResponse) {
                        DeskCommunityPreference preference = pResponse.body();
                        if (preference != null) {
                            communityPreferenceMutableLiveData.setValue(preference);
                        }
                    }
                });
            }
        };
        sendAPI(networkCall);
        return communityPreferenceMutableLiveData;
    }

    /**
     * Returns the shared followed-category list, loading it from the database on first use. Once
     * it holds data it is not reloaded, and followCategory keeps it current.
     */
    public MutableLiveData getFollowingCategoriesList() {
        if (followingCategoryIdsList.getValue() != null && ((DeskModelWrapper) followingCategoryIdsList.getValue()).getData() != null) {
            return followingCategoryIdsList;
        }
        DeskModelWrapper wrapper = new DeskModelWrapper();
        wrapper.setData(mDeskPortalSDKDB.deskCommunityCategoryDAO().getFollowingCommunityCategories());
        followingCategoryIdsList.setValue(wrapper);
        return followingCategoryIdsList;
    }

    /**
     * Emits the stored top-level community categories (parent -1) with isBGRefreshing true, and
     * returns right there when shouldReturnIfCache is set. Otherwise the list is fetched and
     * synced into the database together with the configured forum category id and department id.
     * It is then read back and emitted in the shared mCommunityList, with 103 noData when nothing
     * remains.
     */
    public MutableLiveData getCommunityList(boolean shouldReturnIfCache) {
        List<DeskCommunityResponse> communityCategories = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1L);
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        if (communityCategories != null && !communityCategories.isEmpty()) {
            DeskCommunityListResponse cachedList = new DeskCommunityListResponse();
            cachedList.isBGRefreshing(true);
            cachedList.setData(communityCategories);
            responseWrapper.setData(cachedList);
            mCommunityList.setValue(responseWrapper);
            if (shouldReturnIfCache) {
                return mCommunityList;
            }
        }
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mCommunityList.postValue(responseWrapper);
                } else {
                    Call call = mNetworkInterface.getCommunityList(options, oAuthToken);
                    call.enqueue(new Callback<DeskCommunityListResponse>() {
                        @Override
                        public void onFailure(Call<DeskCommunityListResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mCommunityList.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskCommunityListResponse> call, retrofit2.Response<DeskCommunityListResponse> pResponse) {
                            DeskErrorModel errorModel;
                            DeskCommunityListResponse communityResp = pResponse.body();
                            if (pResponse.errorBody() != null) {
                                // An HTTP error clears the stored categories before reading back,
                                // so the emitted list reflects the emptied table, along with the
                                // 102 error.
                                mDeskPortalSDKDB.deskCommunityCategoryDAO().deleteCommunityCategories();
                                errorModel = new DeskErrorModel(102, "");
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                                List<DeskCommunityResponse> dbCategories = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1L);
                                DeskCommunityListResponse communityList = new DeskCommunityListResponse();
                                communityList.setData(dbCategories);
                                responseWrapper.setData(communityList);
                                responseWrapper.setErrorModel(errorModel);
                                mCommunityList.setValue(responseWrapper);
                                return;
                            }
                            if (communityResp != null) {
                                mDeskPortalSDKDB.syncCommunityCategories(communityResp.getData(), fileHandler.getForumCategoryId(), fileHandler.getDepartmentId());
                            } else {
                                mDeskPortalSDKDB.deskCommunityCategoryDAO().deleteCommunityCategories();
                            }
                            List<DeskCommunityResponse> dbCategories = mDeskPortalSDKDB.deskCommunityCategoryDAO().getCommunityCategories(-1L);
                            if (dbCategories.isEmpty()) {
                                errorModel = new DeskErrorModel(103, "noData");
                                responseWrapper.setErrorModel(errorModel);
                            }
                            DeskCommunityListResponse communityList = new DeskCommunityListResponse();
                            communityList.setData(dbCategories);
                            responseWrapper.setData(communityList);
                            mCommunityList.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mCommunityList;
    }

    /**
     * Looks up an article by permalink. No local lookup happens first, because the article id is
     * not known until the response arrives.
     */
    public MutableLiveData getSolutionDetails(final String articlePermalink) {
        final MutableLiveData mDeskSolutionDetails = new MutableLiveData();
        final DeskModelWrapper responseWrapper = new DeskModelWrapper();
        sendAPIWithoutAuthorisation(new DeskNetworkCall() {
            @Override
            public void run() {
                super.run();
                if (getErrorModel() != null) {
                    responseWrapper.setErrorModel(getErrorModel());
                    mDeskSolutionDetails.postValue(responseWrapper);
                } else {
                    options.put("permalink", articlePermalink);
                    Call call = mNetworkInterface.getSolutionWithPermaLink(options, oAuthToken);
                    call.enqueue(new Callback<DeskSolutionResponse>() {
                        @Override
                        public void onFailure(Call<DeskSolutionResponse> call, Throwable t) {
                            DeskErrorModel errorModel = new DeskErrorModel(102, t.getMessage());
                            responseWrapper.setErrorModel(errorModel);
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }

                        @Override
                        public void onResponse(Call<DeskSolutionResponse> call, retrofit2.Response<DeskSolutionResponse> pResponse) {
                            DeskSolutionResponse articleDet = pResponse.body();
                            if (articleDet != null) {
                                // Same threshold as the lookup by id: the long quotient must reach
                                // 2, so answers of 2,048,000 bytes or more skip the database. A
                                // stored article is emitted as the row read back by its id; an
                                // overlarge one is emitted as the network body.
                                long articleSize = (articleDet.getAnswer() != null ? articleDet.getAnswer().getBytes().length : 0);
                                // Overlarge answers are not stored in the local database
                                if (!(articleSize / 1024000L > 1.8))
                                    mDeskPortalSDKDB.updateKBArticle(articleDet);
                                DeskSolutionResponse resp = (articleSize / 1024000L > 1.8) ? articleDet : mDeskPortalSDKDB.deskKBArticleDAO().getKBArticle(articleDet.getId());
                                responseWrapper.setData(resp);
                                mDeskSolutionDetails.setValue(responseWrapper);
                                return;
                            }
                            // With no body, the error is 102 whether or not an error body came.
                            // Its text becomes the message when present; otherwise the message is
                            // empty.
                            DeskErrorModel errorModel = new DeskErrorModel(102, "");
                            if (pResponse.errorBody() != null) {
                                try {
                                    errorModel.setErrorMsg(pResponse.errorBody().string());
                                } catch (IOException e) {
                                }
                            }
                            responseWrapper.setErrorModel(errorModel);
                            mDeskSolutionDetails.setValue(responseWrapper);
                        }
                    });
                }
            }
        });
        return mDeskSolutionDetails;
    }

}
