/*
 * Collects feedback text and file attachments in a fragment, then sends them through a loader. A
 * menu action opens the system content picker, and AddAttachmentsAsyncTask turns each returned URI
 * into an Attachment (name, size, extension) off the main thread. It then adds each one to
 * attachmentList and draws a tile for it in the grid on the main thread. Sending checks the text
 * and the network, may append the log file to attachmentList, shows a progress dialog and restarts
 * loader 4, whose callbacks read mFeedBackText and attachmentList. attachmentList and
 * isLoaderRunning are saved with the instance state, so a recreated fragment redraws its tiles and
 * reconnects to a running send.
 */
package com.zoho.vtouch.feedback;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;

import androidx.core.app.ActivityCompat;

import androidx.loader.app.LoaderManager;
import androidx.loader.app.LoaderManager.LoaderCallbacks;

import androidx.loader.content.Loader;

/**
 * Acts as the raw LoaderCallbacks for loader id 4, the send loader, so onCreateLoader and
 * onLoadFinished do not check the id.
 */
public class FeedBackFragment extends Fragment implements LoaderCallbacks {
	
    /**
     * Request code compared in onRequestPermissionsResult; results carrying any other code skip
     * the picker and settings handling.
     */
    private final int storagePermissionDialogKey = 2;
    /**
     * Set true in onCreateLoader and false in onLoadFinished, then saved in onSaveInstanceState so
     * onActivityCreated knows whether to reconnect to loader 4.
     */
    private boolean isLoaderRunning = false;

    /**
     * Host activity contract: onCreateView casts getActivity() to this type, so a host that does
     * not implement it fails with a ClassCastException when the view is created.
     */
    public interface FeedbackActivityCommunicator
    {
        void viewLog();
        void viewDiagnosticDetails();
    }

    /**
     * Inner, non-static task, so it can call the fragment's getResources, getFileData and
     * addAttachment. URIs are resolved in doInBackground, and the results are handed to
     * addAttachment in onPostExecute on the main thread.
     */
    public class AddAttachmentsAsyncTask extends AsyncTask<String, Void, ArrayList<Attachment>>
    {
        int resultCode;
        Intent data;
        ProgressDialog progressDialog;
        Context context;

        public AddAttachmentsAsyncTask(int resultCode, Intent data, Context context) {
            this.resultCode = resultCode;
            this.data = data;
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            // The dialog uses the context passed in, the host activity, and is shown before any
            // URI is resolved so it covers the whole background pass.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(getResources().getString(R.string.feedback_attaching_files));
            progressDialog.setProgress(0);
            progressDialog.show();
        }

        @Override
        public ArrayList<Attachment> doInBackground(String... params) {

            ArrayList<Attachment> attachments = new ArrayList<>();

            // A picker that allows several selections returns them in ClipData, while a single
            // pick comes back in getData. Checking ClipData first means no URI is added twice when
            // both are present.
            if (data.getClipData() != null) {
                ClipData mClipData = data.getClipData();

                for (int i = 0; i < mClipData.getItemCount(); i++) {
                    ClipData.Item item = mClipData.getItemAt(i);
                    Uri uri = item.getUri();
                    // A null name override keeps the provider's or file's own name. getFileData
                    // returns null for unknown schemes or failed queries, and addAttachment drops
                    // those nulls.
                    attachments.add(getFileData(uri, uri.getScheme(), null));
                }
            }
            else if (data.getData() != null) {
                Uri uri = data.getData();
                attachments.add(getFileData(uri, uri.getScheme(), null));
            }
            return attachments;
        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        public void onPostExecute(ArrayList<Attachment> aVoid) {
            // Runs on the main thread, so addAttachment can inflate tiles and touch views here.
            progressDialog.dismiss();
            // Null entries from failed lookups reach addAttachment, which skips them.
            for(Attachment attac : aVoid)
            {
                addAttachment(attac);
            }
        }
    }

    private GridLayout attachmentLayout;
    private EditText feedBackEditText;


    private TextView attachSize;
    /**
     * IMAGETYPE and FILETYPE serve both as attachment kinds and as picker request codes.
     */
    public static final int IMAGETYPE = 1;
    public static final int FILETYPE  = 2;
    /**
     * Chooses which picker onRequestPermissionsResult opens once storage permission is granted.
     */
    public int attachmentType;
    private RelativeLayout attchmentLabelLayout;
    private TextView attachLabel;

    FeedbackActivityCommunicator feedbackActivityCommunicator;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are never called.
        setHasOptionsMenu(true);
    }

    /**
     * Uses the shared thread pool instead of AsyncTask's default serial executor, so an attach
     * task does not queue behind other AsyncTasks.
     */
    public static <T> void executeAsyncTask(final AsyncTask<T, ?, ?> asyncTask, final T... params) {
        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /**
     * Builds an ACTION_GET_CONTENT picker filtered by MIME type. CATEGORY_OPENABLE limits results
     * to URIs that can be opened as streams, which getFileDataFrmProvider and setUpAttachemntImage
     * rely on. The picker's result returns through onActivityResult.
     */
    private void OnAttachFileOrImage(String type, String title, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE , true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Callbacks for loader 4 are reattached only when the fragment is recreated and a send was
        // still running, so its result reaches this instance.
        if(savedInstanceState != null)
        {
            // Restores the flag written by onSaveInstanceState.
            isLoaderRunning = savedInstanceState.getBoolean("isLoaderRunning");
            if (isLoaderRunning)
            {
                // initLoader keeps a loader that still exists and ignores the null args. If
                // LoaderManager no longer holds loader 4, onCreateLoader runs with null args and
                // starts a new loader.
                LoaderManager.getInstance(this).initLoader(4, null, this);
            }
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // When the host disallows attaching, both the image and file items are hidden; their
        // titles are still set below.
        if (!FeedbackUtil.listener.showAttachImageAndFileOption())
        {
            menu.findItem(R.id.feedback_attach_image).setVisible(false);
            menu.findItem(R.id.feedback_attach_file).setVisible(false);
        }
        menu.findItem(R.id.feedback_attach_image).setTitle(getResources().getString(R.string.feedback_attach_image));
        menu.findItem(R.id.feedback_attach_file).setTitle(getResources().getString(R.string.feedback_attach_file));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is inflated before the super call, so the items exist when onPrepareOptionsMenu
        // looks them up.
        menuInflater.inflate(R.menu.feedback_menu_file, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater feedbackInflator,
                             ViewGroup container, Bundle savedInstanceState)
    {
        // Stored for the two view buttons' click listeners, which call the host directly.
        feedbackActivityCommunicator = (FeedbackActivityCommunicator)getActivity();
        feedbackView = feedbackInflator.inflate(R.layout.feedback_fragment_view,
                container, false);

        attachmentLayout = feedbackView.findViewById(R.id.attach_container);
        attchmentLabelLayout = feedbackView.findViewById(R.id.attchmentLabelLayout);
        attachLabel = feedbackView.findViewById(R.id.attachmentLabel);
        if (attachLabel != null) {
            FeedbackUtil.setTypefaceForFeedbackTexts(attachLabel);
        }
        feedBackEditText = (EditText) this.feedbackView.findViewById(R.id.feedback_text);
        viewDiagnosticInformation = this.feedbackView.findViewById(R.id.viewDiagnosticInformation);
        viewConsoleLog = this.feedbackView.findViewById(R.id.viewLogFile);
        viewSystemLogLayout = this.feedbackView.findViewById(R.id.include_logs_view_container);
        systemLogSwitch = this.feedbackView.findViewById(R.id.includeSystemLogsSwitch);
        diagnosticDetailsSwitch = this.feedbackView.findViewById(R.id.includeDiagnosticDetailsSwitch);
        viewDiagnosticLayout = this.feedbackView.findViewById(R.id.include_diagnostic_info_view_container);
        includeDiagnosticLabel = this.feedbackView.findViewById(R.id.includeDiagnosticInformationLabel);
        // These labels are dereferenced without null checks, so the layout must contain them; only
        // attachLabel and feedBackEditText are guarded.
        includeDiagnosticLabel.setText(getResources().getString(R.string.feedback_include_diagnostic_information));
        viewConsoleLog.setText(getResources().getString(R.string.feedback_details_view));
        viewDiagnosticInformation.setText(getResources().getString(R.string.feedback_details_view));
        includeLogFileLabel = this.feedbackView.findViewById(R.id.includeSystemLogLabel);
        includeLogFileLabel.setText(getResources().getString(R.string.feedback_include_system_logs));
        if (feedBackEditText != null) {
            feedBackEditText.setHint(getResources().getString(R.string.feedback_settings_hint));
        }

        // With no log file from the listener, the row holding the include-logs switch and its view
        // link is hidden.
        if (FeedbackUtil.listener.getLogFile() == null)
        {
            viewSystemLogLayout.setVisibility(View.GONE);
        }
        if (FeedbackUtil.listener.getDiagnosticDetails() == null)
        {
            viewDiagnosticLayout.setVisibility(View.GONE);
        }

        viewDiagnosticInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackActivityCommunicator.viewDiagnosticDetails();
            }
        });

        viewConsoleLog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                feedbackActivityCommunicator.viewLog();
            }
        });

        // One column, so attachment tiles stack vertically.
        attachmentLayout.setColumnCount(1);
        // Tiles are rebuilt both when restoring from a bundle and when the view is recreated while
        // this instance still holds attachmentList. The in-memory list wins, and the bundle is
        // read only if the list is empty.
        if (savedInstanceState != null || attachmentList.size() != 0)
        {
            if (attachmentList.size() == 0)
            {
                // Can yield null if the key is missing; the loop bound below then treats it as
                // zero items.
                attachmentList = savedInstanceState.getParcelableArrayList("attachmentList");
            }
            for (int index = 0; index < (attachmentList != null ? attachmentList.size() : 0); index++) {
                // addLayout only draws a tile and does not touch attachmentList, so restoring does
                // not duplicate entries.
                addLayout(attachmentList !=null ? attachmentList.get(index).name : null,
                        attachmentList.get(index).size,
                        attachmentList.get(index).type,
                        attachmentList.get(index).uri);
            }
        }
        return feedbackView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker sends nothing. requestCode is not checked, so image and file picks
        // follow the same path.
        if (resultCode == Activity.RESULT_OK)
        {
            executeAsyncTask(new AddAttachmentsAsyncTask(resultCode, data, getActivity()));
        }
    }

    /**
     * Only checks for a non-null address; an empty string still counts as available.
     */
    private boolean isFromAddressAvailable() {

        String fromAddress = FeedbackUtil.listener.getFromAddress();

        if(fromAddress != null) {
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Called after storage permission is granted; a fileType other than IMAGETYPE or FILETYPE
     * launches nothing.
     */
    private void sendFileChosingIntent(int fileType) {

        if(fileType == IMAGETYPE) {

            OnAttachFileOrImage("image/*", " Select File", FILETYPE);
        }
        else if(fileType == FILETYPE) {

            OnAttachFileOrImage("*/*", getResources().getString(R.string.feedback_attachment_choose_image), IMAGETYPE);
        }
    }
    /**
     * Dispatches on URI scheme: content URIs are queried through the provider, file URIs are read
     * from disk, and any other scheme gives null. scheme must be non-null. The string override
     * applies only to file URIs.
     */
    private Attachment getFileData(Uri uri, String scheme, String string)
    {
        if(scheme.equals("content")) {
            return getFileDataFrmProvider(uri);
        }
        else if(scheme.equals("file") ) {

            return getFileDataFromFile(uri,string);
        }
        return null;
    }

    /**
     * Takes the extension from the provider's MIME type and the name and size from an
     * OpenableColumns query. When the provider reports no size, it copies the content locally to
     * measure it. A failed query returns null.
     */
    private Attachment getFileDataFrmProvider(Uri uri) {
        Cursor cursor;
        ContentResolver contentResolver = getActivity().getContentResolver();
        String type = contentResolver.getType(uri);
        Attachment fileData = new Attachment();
        fileData.name = null;
        String extensionId = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        // MimeTypeMap extensions have no dot, so "image/png" gives "png" and an unknown type gives
        // "". File URIs instead keep the dot, as in ".txt".
        fileData.type = extensionId == null ? "" : extensionId;
        // -1 marks an unknown size and a null name marks an unknown name; both are unknown at this
        // point, so the query below always runs.
        fileData.size = -1;
        fileData.uri = uri;

        if (fileData.size == -1 || fileData.name == null) {
            try {
                // Any exception from the query, such as a revoked URI permission, discards the
                // whole attachment.
                cursor = contentResolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null);
            } catch (Exception e) {
                return null;
            }
            // An empty cursor skips the lookups and is just closed in the else branch.
            if (cursor != null && cursor.moveToFirst() && ((fileData.size == -1 || fileData.name == null))) {
                try {

                    if (fileData.type == null) {
                        if (cursor.getString(0) != null && (cursor.getString(0).lastIndexOf(".") < (cursor.getString(0)).length()) && (cursor.getString(0).lastIndexOf(".")) != -1) {
                            fileData.type = cursor.getString(0).substring(cursor.getString(0).lastIndexOf("."), (cursor.getString(0)).length());
                        } else {
                            fileData.type = "";
                        }

                    }

                    if (fileData.name == null) {
                        // Column 0 is DISPLAY_NAME, from the projection above.
                        fileData.name = cursor.getString(0);

                        int extension = fileData.name == null ? -1 : fileData.name.lastIndexOf(".");
                        if (extension >= 0) {
                            String name = fileData.name.substring(0, extension);
                        }
                    }

                    if (fileData.size == -1) {
                        // Column 1 is SIZE; a value of 0 or less is taken to mean the provider did
                        // not report a size.
                        int value = cursor.getInt(1);
                        if (value > 0) {
                            fileData.size = value;
                        } else {
                            // Size unknown: copy the content to a local file to measure it
                            InputStream inputStream = null;
                            FileOutputStream fileOutputStream = null;
                            try {
                                inputStream = getActivity().getContentResolver().openInputStream(uri);
                                // Only the last path component of the display name is used, so
                                // "a/b.png" is written as "b.png" under the attachment directory.
                                // A null name makes new File throw, which the catch below absorbs.
                                File file = new File(FeedbackConstants.ATTACHMENT_ROOT_DIRECTORY + new File(fileData.name).getName());
                                fileOutputStream = new FileOutputStream(file);
                                byte[] data = new byte[1024];
                                int length;
                                while (inputStream != null && (length = inputStream.read(data)) != -1) {
                                    fileOutputStream.write(data, 0, length);
                                }
                                // The attachment now points at the local copy, so thumbnails and
                                // the send read that file instead of the provider URI.
                                fileData.uri = Uri.fromFile(file);
                                fileData.size = file.length();
                            } catch (Exception e) {
                                // On failure the size stays -1 and the URI remains the provider
                                // URI.
                                e.printStackTrace();
                            } finally {
                                if (inputStream != null) {
                                    try {
                                        inputStream.close();
                                    } catch (Exception e1) {

                                    }
                                }
                                if (fileOutputStream != null) {
                                    try {
                                        fileOutputStream.close();
                                    } catch (Exception e1) {

                                    }
                                }
                            }
                        }
                    }
                } finally {
                    // The cursor is closed even if a getString or getInt call throws.
                    cursor.close();
                }
            } else if (cursor != null) {
                cursor.close();
            }
        }
        if (fileData.name == null) {
            // Fallback name from the URI path, for example "42" for a content URI ending in
            // /document/42.
            fileData.name = uri.getLastPathSegment();
        }
        return fileData;
    }

    /**
     * Builds a java.io.File from the file URI. string, when non-null, replaces the on-disk name;
     * only URISyntaxException is caught, returning null.
     */
    private Attachment getFileDataFromFile(Uri uri, String string) {
        try {
            File file = new File(new URI(uri.toString()));
            String name = file.getName();
            if(string != null){
                name = string;
            }
            // The extension keeps its dot: "debug_logs.txt" gives ".txt". A name with no dot
            // starts the substring at its length and gives "".
            String extension = name.substring(name.lastIndexOf(".") != -1 ?name.lastIndexOf("."):name.length(), name.length());
             // File.length() is 0 for a file that does not exist, so a missing log still produces
             // an attachment of size 0.
             return new Attachment(name, uri, file.length(), extension);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Shows or hides the grid and label together based on attachmentList. With three entries the
     * label reads the attachments string followed by "( 3 )".
     */
    private void setAttachmentsCount(){
        if(!attachmentList.isEmpty())
        {
            attachmentLayout.setVisibility(View.VISIBLE);
            attchmentLabelLayout.setVisibility(View.VISIBLE);
            attachLabel.setText(String.format("%s ( %d )", getResources().getString(R.string.feedback_attachments), attachmentList.size()));
        }
        else {
            attachmentLayout.setVisibility(View.GONE);
            attchmentLabelLayout.setVisibility(View.GONE);
            attachLabel.setText("");
        }
    }

    /**
     * Returns the downsampling factor from the shorter side's ratio. For 4000x3000 and a 120x120
     * request, widthRatio is 33 and heightRatio is 25, so 25 is returned; BitmapFactory then uses
     * the power of two below it, 16, giving about 250x187. If neither side exceeds the request, 1
     * is returned.
     */
    public static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {

            // Calculate ratios of height and width to requested height and width
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            final int heightRatio = Math.round((float) height / (float) reqHeight);

            // Use the ratio of the shorter side as inSampleSize value.
            if(width > height)
                inSampleSize = heightRatio;
            else
                inSampleSize = widthRatio;

        }

        return inSampleSize;
    }

    /**
     * Reads the whole stream into memory, decodes only the bounds to choose inSampleSize, then
     * decodes the pixels from the same bytes. A zero width or height skips sampling. It returns
     * null if reading fails, and may return null when decoding fails.
     */
    public static Bitmap decodeFile(InputStream is, int reqWidth, int reqHeight)
    {
        try
        {
            byte[] byteArray=new byte[0];
            byte[] buffer=new byte[1024];
            int len;
            int count=0;
            try
            {
                while((len=is.read(buffer))>-1)
                {
                    if(len!=0)
                    {
                        // The buffer grows to twice the needed size. After two 1024-byte reads
                        // fill a 2048-byte array, a third read needs 3072 and allocates 6144.
                        if(count+len>byteArray.length)
                        {
                            byte[]	newBuffer=new byte[(count+len)*2];
                            System.arraycopy(byteArray, 0, newBuffer, 0, count);
                            byteArray=newBuffer;
                        }

                        System.arraycopy(buffer, 0, byteArray, count, len);
                        count=count+len;
                    }
                }

                BitmapFactory.Options opt=new BitmapFactory.Options();
                opt.inJustDecodeBounds=true;
                // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
                // allocated. Undecodable data leaves them at -1, so calculateInSampleSize returns
                // 1.
                BitmapFactory.decodeByteArray(byteArray, 0, count,opt);
                if(reqWidth!=0 && reqHeight!=0)
                {
                    opt.inSampleSize = calculateInSampleSize(opt,reqWidth,reqHeight);

                }
                opt.inPurgeable=true;
                opt.inInputShareable=true;
                // Cleared so the next call decodes real pixels instead of bounds only.
                opt.inJustDecodeBounds=false;
                opt.inPreferredConfig=Bitmap.Config.ARGB_8888;
                Bitmap bitmap =null;
                try
                {
                    bitmap = BitmapFactory.decodeByteArray(byteArray, 0, count,opt);
                }


                catch(Exception e)
                {
                    e.printStackTrace();
                }
                finally
                {
                    try
                    {
                        is.close();
                    }
                    catch(Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                return bitmap;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return null;
            }
            finally
            {
                try
                {
                    if(is!=null)
                        is.close();
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            try
            {
                if(is!=null)
                    is.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the URI's image to the dp size converted into pixels and sets it on the view. A null
     * bitmap from undecodable data clears the icon set earlier, while an exception before
     * setImageBitmap leaves that icon in place.
     */
    private void setUpAttachemntImage(Uri imgUri, ImageView imageView, int width, int height) {
        InputStream in = null;
        try {
            in = getActivity().getContentResolver().openInputStream(imgUri);
            Bitmap bitmap = decodeFile(in,
                    FeedbackUtil.convertDpToPixel(getContext(), width),
                    FeedbackUtil.convertDpToPixel(getContext(), height));

            int bmpWidth = bitmap != null ? bitmap.getWidth():0;
            int bmpHeight = bitmap != null ? bitmap.getHeight():0;
            // Compares the decoded pixel size with the dp arguments themselves; a larger bitmap is
            // stretched to fill the view.
            if (bmpWidth > width || bmpHeight > height) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            }
            imageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * view is the clicked cancel control. With showAsThumbnail the tile sits one level further up,
     * so the grandparent is removed. The first attachmentList entry whose name matches the tile's
     * text is then removed. Each tile's name must have an entry in the list.
     */
    public void DeleteAttachment(View view)
    {
        View rowView = (View)view.getParent();
        if(showAsThumbnail)
        {
            rowView = (View)rowView.getParent();
        }

        attachmentLayout.removeView(rowView);
        // Text is read after removal from the grid; the detached row still holds its children.
        String attachmentName = ((TextView) rowView.findViewById(R.id.feedback_attachment_item)).getText().toString();
        int itemPosition = 0;
        while(!attachmentName.equals(attachmentList.get(itemPosition).name))
        {
            itemPosition++;
        }
        attachmentList.remove(itemPosition);
        // Only the label is hidden when the grid empties; the grid and the label layout keep their
        // visibility.
        if(attachmentLayout.getChildCount()==0)
        {
            attachLabel.setVisibility(View.GONE);

        }
        // Counts tiles, not list entries, so a log attachment appended by validateAndSendFeedBack,
        // which has no tile, is not counted.
        String countStr = Integer.toString(attachmentLayout.getChildCount());


        String tempStr = getResources().getString(R.string.feedback_attachments)+" ("+countStr+")";
        TextView label = (TextView) feedbackView.findViewById(R.id.attachmentLabel);
        label.setText(tempStr);

        iterator = attachmentLayout.getChildCount();

    }

    int fileIconSize;
    /**
     * Fixed at true. It selects wrap-content tile sizing in addLayout and the extra parent step in
     * DeleteAttachment.
     */
    boolean showAsThumbnail = true;
    int singleItemWidth;
    int actualHeight;
    int iterator;
    /**
     * Shared by the picker path, DeleteAttachment, the log step in validateAndSendFeedBack and the
     * saved state. The same list object is handed to FeedbackAsyncLoader and to the failure
     * callback.
     */
    ArrayList<Attachment> attachmentList = new ArrayList();

    /**
     * Non-null while the log file has been appended to attachmentList; it stops a second copy
     * being appended and is cleared when a send fails.
     */
    Attachment debugAttachment;

    /**
     * Captured in onSendFeedback and read later by onCreateLoader and the failure callback.
     */
    String mFeedBackText;

    View feedbackView;
    /**
     * Set by progress() and dismissed in onLoadFinished. After recreation it is null until
     * progress() runs again.
     */
    ProgressDialog dialog;

    TextView viewDiagnosticInformation;
    TextView viewConsoleLog;
    SwitchCompat systemLogSwitch;
    SwitchCompat diagnosticDetailsSwitch;
    private RelativeLayout viewSystemLogLayout;
    private RelativeLayout viewDiagnosticLayout;
    TextView includeDiagnosticLabel;
    TextView includeLogFileLabel;
    protected Uri uri;

    protected String name;

    protected long size;

    View inflateAttachView;
    View deleteButton;

    /**
     * Copies the attachment into attachmentList and draws its tile. Null results and empty names
     * are skipped, which filters out failed URI lookups.
     */
    public void addAttachment(Attachment attacs) {

        if (attacs != null && !attacs.name.equals("")) {
            attachmentList.add(new Attachment(attacs.name, attacs.uri, attacs.size, attacs.type));
            addLayout(attacs.name, attacs.size, attacs.type, attacs.uri);
        }
    }
    /**
     * Inflates one tile with an icon chosen by name, an image thumbnail for image MIME types, a
     * delete handler, and the name and size texts, then refreshes the count label. It does not add
     * to attachmentList, so callers keep the list and the grid in step.
     */
    public void addLayout(String name,Long size, String ext, Uri uri)
    {
        // Target size in dp for both sides of the decoded thumbnail.
        final int thumbNaillSize = 40;
        attachmentLayout.setVisibility(View.VISIBLE);
        attachLabel.setVisibility(View.VISIBLE);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        int layoutTileId = R.layout.feedback_attach_list_row_tiles;

        // Inflating against the grid without attaching yields GridLayout.LayoutParams, which the
        // cast below requires; the view is added to the grid later.
        inflateAttachView = inflater.inflate(layoutTileId,attachmentLayout,false);

        // MIME type is derived from the file name's extension; null or non-image types keep the
        // generic icon.
        String mimeType = FeedbackUtil.getMimeType(name);
        ImageView thumbNail = (ImageView) inflateAttachView.findViewById(R.id.feedback_thumb_nail);
        thumbNail.setImageResource(FeedbackUtil.getImageResource(name));

        if (showAsThumbnail)
        {
            GridLayout.LayoutParams params = (GridLayout.LayoutParams) inflateAttachView.getLayoutParams();
            params.width = GridLayout.LayoutParams.WRAP_CONTENT;
            params.height = GridLayout.LayoutParams.WRAP_CONTENT;
            inflateAttachView.setLayoutParams(params);
            if(mimeType != null && mimeType.contains("image")) {
                thumbNail.setScaleType(ImageView.ScaleType.FIT_XY);
                setUpAttachemntImage(uri, thumbNail, thumbNaillSize, thumbNaillSize);
            } else {
                thumbNail.setScaleType(ImageView.ScaleType.FIT_XY);
                thumbNail.setImageResource(FeedbackUtil.getImageResource(name));
            }
        }
        else
        {
            if(mimeType != null && mimeType.contains("image")) {
                setUpAttachemntImage(uri, thumbNail,thumbNaillSize, thumbNaillSize);
            }
        }

        attachmentLayout.addView((inflateAttachView));
        deleteButton = inflateAttachView.findViewById(R.id.cancel_parent);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DeleteAttachment(view);
            }

        });


        // This interim label counts grid children; setAttachmentsCount at the end overwrites it
        // using the list size.
        String countStr = Integer.toString(attachmentLayout.getChildCount());


        String tempStr = getResources().getString(R.string.feedback_attachments)+" ("+countStr+")";
        attachLabel.setText(tempStr);
        if (attachLabel != null) {
            FeedbackUtil.setTypefaceForFeedbackTexts(attachLabel);
        }


        //Fetching Attachment Name
        TextView attachmentTextItem = (TextView) inflateAttachView.findViewById(R.id.feedback_attachment_item);
        if (attachmentTextItem != null) {
            FeedbackUtil.setTypefaceForFeedbackTexts(attachmentTextItem);
        }
        //Fetching Attachment Size
        attachSize = (TextView) inflateAttachView.findViewById(R.id.feedback_attachment_size);
        if (attachSize != null) {
            FeedbackUtil.setTypefaceForFeedbackTexts(attachSize);
        }

        // Size is formatted in decimal units by getFileSizeString.
        attachSize.setText(getFileSizeString(size));
        attachmentTextItem.setText(name);
        iterator = attachmentLayout.getChildCount();

        // When restoring, the list is already full, so the label shows the final count from the
        // first redrawn tile.
        setAttachmentsCount();
    }

    /**
     * Uses decimal units. 532,000 gives "532 KB"; 2,500,000 gives 2500 KB, which is not under
     * 1000, so it shows "2.5 MB". Above 20 MB, for example 25,000,000, the raw byte count is
     * returned with no unit.
     */
    public String getFileSizeString(long value)
    {
        DecimalFormat numberFormat = new DecimalFormat();
        numberFormat.setMaximumFractionDigits(2);
        numberFormat.setMaximumIntegerDigits(5);

        double kiloBytes = value/1000.0d;
        if(kiloBytes<1000.0)
            return numberFormat.format(kiloBytes)+" KB";

        double megaBytes = value/1000000.0d;
        if(megaBytes>20.0 || megaBytes < 1) {
            return value + "";
        }

        return numberFormat.format(megaBytes)+" MB";

    }

    /**
     * Re-applied on every resume from the listener's current settings. FLAG_SECURE blocks
     * screenshots and recents previews, and the custom action-mode callbacks govern the copy menu
     * when copying is disabled. Any exception is only printed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!FeedbackUtil.listener.isScreenshotEnabled()) {
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }

            if (!FeedbackUtil.listener.isCopyTextEnabled()) {
                feedBackEditText.setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
                viewDiagnosticInformation.setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
                viewConsoleLog.setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
                includeDiagnosticLabel.setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
                includeLogFileLabel.setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
            }
            FeedbackUtil.setTypefaceForFeedbackTexts(feedBackEditText);
            FeedbackUtil.setTypefaceForFeedbackTexts(viewDiagnosticInformation);
            FeedbackUtil.setTypefaceForFeedbackTexts(viewConsoleLog);
            FeedbackUtil.setTypefaceForFeedbackTexts(includeDiagnosticLabel);
            FeedbackUtil.setTypefaceForFeedbackTexts(includeLogFileLabel);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the text from the view. Blank or whitespace-only text shows the hint as a snackbar;
     * otherwise a network check gates validateAndSendFeedBack.
     */
    public void onSendFeedback() {

        feedBackEditText = (EditText) feedbackView.findViewById(R.id.feedback_text);
        mFeedBackText = feedBackEditText.getText().toString();

        if(!mFeedBackText.trim().equals("")) {
            if (FeedbackUtil.isNetworkConnectionAvailable(getActivity())) {

                validateAndSendFeedBack();
            }
            else {
                FeedbackUtil.showStatusSnackBar(getView(), getResources().getString(R.string.feedback_no_network_connection),-1);
            }
        }
        else {
            FeedbackUtil.showStatusSnackBar(getView(), getResources().getString(R.string.feedback_settings_hint),-1);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        // Attachment is Parcelable, so the whole list survives recreation alongside the loader
        // flag.
        outState.putParcelableArrayList("attachmentList", attachmentList);
        outState.putBoolean("isLoaderRunning", isLoaderRunning);
        super.onSaveInstanceState(outState);
    }

    /**
     * Every call returns true, marking the item handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == R.id.feedback_attach_send)
        {
            onSendFeedback();
        }
        else if (itemId == R.id.feedback_attach_image)
        {
            OnAttachFileOrImage("image/*", getResources().getString(R.string.feedback_attach_image), IMAGETYPE);
        }
        else if (itemId == R.id.feedback_attach_file
                || !(FeedbackUtil.listener.showAttachImageAndFileOption() || itemId != R.id.feedback_action_attachment))
        {
            OnAttachFileOrImage("*/*", " Select File", FILETYPE);
        }
        return true;
    }

    /**
     * Once permission is granted, the picker matching attachmentType opens. If denied and Android
     * will not show a rationale, as after "don't ask again", the app's settings page opens
     * instead; otherwise a toast explains the denial. grantResults must have at least one entry.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == storagePermissionDialogKey) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (attachmentType == IMAGETYPE) {
                    sendFileChosingIntent(IMAGETYPE);
                } else {
                    sendFileChosingIntent(FILETYPE);
                }
            } else {

                // Android Q and later check read access; older versions check write access.
                String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? Manifest.permission.READ_EXTERNAL_STORAGE
                        : Manifest.permission.WRITE_EXTERNAL_STORAGE;

                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permission)) {
                    startAppSettingsIntent();
                } else {
                    FeedbackUtil.showStatusToastMessage(getContext(), getResources().getString(R.string.feedback_attachment_permission_denied_for_storage));
                }
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens the system details page for this app's package so the user can grant storage access
     * manually.
     */
    private void startAppSettingsIntent() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
        intent.setData(uri);
        getContext().startActivity(intent);
    }

    /**
     * Creates and stores the dialog without showing it. It is indeterminate and non-cancelable, so
     * the user cannot dismiss it while the loader sends.
     */
    public Dialog progress(){
        dialog=new ProgressDialog(getActivity());
        dialog.setMessage(getResources().getString(R.string.feedback_sending));
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Sends only when the listener gives a from-address. The log file is appended once, the dialog
     * is shown, and loader 4 is restarted; a missing address shows an error toast instead.
     */
    public void validateAndSendFeedBack() {

        boolean isValidated = isFromAddressAvailable();
        if (isValidated)
        {
            // The debugAttachment check keeps the log from being appended again while an earlier
            // copy is still in the list.
            if (systemLogSwitch.isChecked()  && FeedbackUtil.listener.getLogFile() != null && debugAttachment == null)
            {
                File consoleLogFile = FeedbackUtil.listener.getLogFile();
                Uri uri = Uri.fromFile(consoleLogFile);
                // A file URI with the name override "debug_logs.txt", giving extension ".txt" and
                // the size of the file on disk.
                debugAttachment = getFileData(uri, uri.getScheme(), "debug_logs.txt");
                if(debugAttachment != null && !debugAttachment.name.equals(""))
                {
                    // Appended to the list without a tile, as the last element, which
                    // onLoadFinished relies on when removing it after a failure.
                    attachmentList.add(new Attachment(debugAttachment.name, debugAttachment.uri, debugAttachment.size, debugAttachment.type));
                }
            }
            progress().show();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isUserPermitToSendDiagnosisDetails", diagnosticDetailsSwitch.isChecked());
            // Restart the send loader, destroying a previous instance first. Loader 4 is the send.
            // The bundle carries the diagnostic-consent flag for the loader to read.
            LoaderManager.getInstance(this).restartLoader(4, bundle, this).forceLoad();
        }
        else {
            String errorMessage = getResources().getString(R.string.feedback_error_while_sending_feedback);
            FeedbackUtil.showStatusToastMessage(getContext(), errorMessage);
        }
    }

    //Loader Implementations
    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Runs only when LoaderManager creates a new loader, not when initLoader reuses one.
        isLoaderRunning = true;
        // args is the consent bundle from validateAndSendFeedBack, or null when onActivityCreated
        // creates the loader.
        return new FeedbackAsyncLoader(getContext(), args, mFeedBackText, attachmentList);
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // A non-null result is shown as a toast and ends the host activity. A null result means
        // failure: the log attachment is dropped and the listener receives the text and the
        // remaining attachments.
        isLoaderRunning = false;
        try
        {
            // dialog is null after recreation, because progress() is not run again; the resulting
            // exception is caught and printed.
            dialog.dismiss();
            dialog = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if(data != null)
        {
            FeedbackUtil.showStatusToastMessage(getContext(), data.toString());
            getActivity().finish();
        }
        else
        {
            if (systemLogSwitch.isChecked() || debugAttachment != null)
            {
                debugAttachment = null;
                if(attachmentList.size() > 0)
                {
                    // Assumes the log attachment is the last element, as appended in
                    // validateAndSendFeedBack.
                    attachmentList.remove(attachmentList.size() - 1);
                }
            }
            FeedbackUtil.listener.onFailureFeedbackStatus(getContext(), mFeedBackText, attachmentList);
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    /**
     * Parcelable value for one attachment. writeToParcel and the Parcel constructor must keep the
     * same field order: name, uri, size, type.
     */
    public static class Attachment implements Parcelable
    {
        public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };
        public String name;
        public Uri uri;
        public long size;
        public String type;

        /**
         * Used by getFileDataFrmProvider, which fills the fields one by one.
         */
        public Attachment() {
        }

        public Attachment(String name, Uri uri, long size, String type) {
            this.name = name;
            this.uri = uri;
            this.size = size;
            this.type = type;
        }

        public Attachment(Parcel in) {
            name = in.readString();
            // Uri's class loader is passed so the nested Parcelable can be recreated.
            uri = (Uri) in.readParcelable(Uri.class.getClassLoader());
            size = in.readLong();
            type = in.readString();
        }

        @Override
        public int describeContents() {
            // No file descriptors are written, so 0 is returned.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeParcelable(uri, flags);
            dest.writeLong(size);
            dest.writeString(type);
        }
    }
}
