/*
 * Backs a reply or comment screen that pairs a rich text editor with a list of attachments picked
 * from a file chooser or taken with the camera. A picked file under the size limit gets a row in a
 * scrolling attachment list, goes into the pending map under a fresh integer key and is handed to
 * the subclass's uploadAttachments. Attachments loaded from existing responses go into the other
 * map under their list position, and either kind can be removed after a confirmation dialog. The
 * editor's reply callback runs on the UI thread and calls edit or add, which subclasses supply
 * along with sendTicket.
 */
package com.zoho.deskportalsdk.android.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zoho.desk.richtexteditorjava.ZDEditorUtils;
import com.zoho.desk.richtexteditorjava.ZDRichTextEditor;
import com.zoho.deskportalsdk.R;
import com.zoho.deskportalsdk.android.model.DeskAttachment;
import com.zoho.deskportalsdk.android.model.DeskLocalAttachment;
import com.zoho.deskportalsdk.android.network.DeskAttachmentResponse;
import com.zoho.deskportalsdk.android.network.DeskTicketThreadResponse;
import com.zoho.deskportalsdk.android.util.DeskUtil;

import androidx.appcompat.app.AlertDialog;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class DeskBaseReplyActivity extends DeskBaseActivity {
	 /**
	  * Attachments built from server responses in loadAttachment, keyed by their position in that
	  * response list; saveFromInstanceState reads this map back from the bundle.
	  */
	 protected HashMap<Integer, DeskAttachment> attachmentList = new HashMap<Integer, DeskAttachment>();

    /**
     * Locally picked attachments keyed by tobeUploadAttachmentIndex; at insert time each entry
     * carries only the file name.
     */
    protected HashMap<Integer, DeskAttachment> attachmentListTobeUploaded = new HashMap<Integer, DeskAttachment>();
	private ZDRichTextEditor webView;
	private EditText commentBox;
	protected TextView attachment_bar;
	protected ScrollView attchment_scroller;
	
	/**
	 * Raised for each accepted local file and lowered only when a pending (not loaded) attachment
	 * is removed.
	 */
	protected int attachmentCount = 0;
	protected boolean isSendPressed = false;
	/**
	 * Lets onResume move focus into the editor once; it is cleared the first time the editor is
	 * visible.
	 */
	private boolean isWebFocussed = true;

	/**
	 * Latest editor content, kept current by onContentChanged, loadThread and
	 * saveFromInstanceState.
	 */
	protected String mTypedContent = "";


	 protected int uploadAttachmentIndex = 0;
	 /**
	  * Next map key for a local attachment; the same value is stored as the row view's tag so
	  * removal can find the entry.
	  */
	 private int tobeUploadAttachmentIndex=0;
	 protected boolean isEdit = false;
	 protected boolean isDraft = false;





	/**
	 * The size check divides bytes by 1E06, so it uses decimal megabytes: 19,500,000 bytes gives
	 * 19.5 and is accepted, while 20,000,000 gives 20.0 and only shows the size toast.
	 */
	@Override
	public void checkAndAddAttachments(DeskLocalAttachment deskAttachment){
		super.checkAndAddAttachments(deskAttachment);
		// Attachments must be smaller than 20 MB
		if ( (((double) deskAttachment.getSize() / 1E06)) < (20.0)) {
			 final LinearLayout layout = findViewById(R.id.deskTicketAttachmentLayout);
			final View attachViewLayout = getLayoutInflater().inflate(R.layout.desk_conversation_attachment_layout, layout, false);
			final TextView nameTxtView =  attachViewLayout.findViewById(R.id.desk_Sdk_attachment_name);
			final ImageView fileIconView = attachViewLayout.findViewById(R.id.desk_sdk_file_icon);
			final TextView fileSizeTxtView = attachViewLayout.findViewById(R.id.desk_sdk_file_size);
			final ProgressBar uploading = attachViewLayout.findViewById(R.id.desk_sdk_upload_progress);
			final View removeAttachment = attachViewLayout.findViewById(R.id.desk_sdk_remove_file);
			uploading.setVisibility(View.VISIBLE);
			fileIconView.setImageResource(DeskUtil.getAttachmentResource(deskAttachment.getName()));
			nameTxtView.setText(deskAttachment.getName());
			fileSizeTxtView.setText(DeskUtil.readableFileSize(deskAttachment.getSize()));
			// The tag is the pending-map key; the remove handler reads it back to decide which map
			// holds this attachment.
			attachViewLayout.setTag(tobeUploadAttachmentIndex);
			removeAttachment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder builder = null;
					if (DeskUtil.isDarkTheme(DeskBaseReplyActivity.this)) {
						builder =  new AlertDialog.Builder(DeskBaseReplyActivity.this,R.style.desk_AlertDialog_Dark);
					} else {
						builder =  new AlertDialog.Builder(DeskBaseReplyActivity.this);
					}
					builder.setMessage(R.string.DeskPortal_Label_delete_attachment_alert_msg);
					builder.setCancelable(false).setNegativeButton(getResources()
							.getString(R.string.DeskPortal_Options_cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
													int id) {
								}
							})
							.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int id) {

                                            // A key found among loaded attachments is removed
                                            // there; otherwise it is a pending one, so
                                            // attachmentCount drops too.
                                            if (attachmentList.get(attachViewLayout.getTag())!=null) {
                                                attachmentList.remove(attachViewLayout.getTag());
                                            } else {
                                                attachmentListTobeUploaded.remove(attachViewLayout.getTag());
                                                attachmentCount--;
                                            }
                                            layout.removeView(attachViewLayout);
											// Once the last row is gone the whole scroll area is
											// hidden.
											if (layout.getChildCount()<=0) {
												findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);
											}
											// For 1 to 4 remaining rows the scroll height is
											// recomputed from the first row, e.g. 2 rows of 150px
											// with 8px top and bottom margins give 2*150 + 2*8 +
											// 2*8 = 332px; with more rows the height is left as
											// is.
											if ( layout.getChildCount() <= 4 && layout.getChildCount() >= 1) {
												final ScrollView scroll = findViewById(R.id.deskTicketAttachmentScrollLayout);
												ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scroll.getLayoutParams();
												final LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
												params.width = scroll.getWidth();
												params.height = (layout.getChildCount() * layout.getChildAt(0).getHeight() + layout.getChildCount() * linParams.topMargin + layout.getChildCount() * linParams.bottomMargin);
												scroll.setLayoutParams(params);
											}
											attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentList.size()+attachmentListTobeUploaded.size())));

                                        }
									});
					Dialog d = builder.create();
					d.show();
				}
			});
			// The entry is stored before the upload starts, so the subclass can find it by the
			// index it receives.
			attachmentCount++;
			DeskAttachment attachment = new DeskAttachment();
			attachment.setName(deskAttachment.getName());
			attachmentListTobeUploaded.put(tobeUploadAttachmentIndex, attachment);
			DeskBaseReplyActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					layout.addView(attachViewLayout);
					// At most four rows of 60dp are shown at once: 2 rows give 120dp, 6 rows still
					// give 240dp and the rest scroll.
					int viewChild = layout.getChildCount() > 3 ? 4 : layout.getChildCount();
							final ScrollView scroll = findViewById(R.id.deskTicketAttachmentScrollLayout);
							ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scroll.getLayoutParams();
							params.height = viewChild * DeskUtil.dpToPx(DeskBaseReplyActivity.this, 60);
							scroll.setLayoutParams(params);
							attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentList.size()+attachmentListTobeUploaded.size())));
							attchment_scroller.setVisibility(View.VISIBLE);
						}
					});
			// The current index goes to the upload and is then advanced, so the next file gets its
			// own key.
			uploadAttachments(deskAttachment.getMimeType(),deskAttachment.getName(),deskAttachment.getDataUri(), attachViewLayout, tobeUploadAttachmentIndex);
			tobeUploadAttachmentIndex++;
		} else {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(DeskBaseReplyActivity.this, getResources().getString(R.string.DeskPortal_Errormsg_upload_attachment_size), Toast.LENGTH_LONG).show();
				}
			});
		}
	}
	/**
	 * Implemented by subclasses; it gets the row view and map key so it can update that row and
	 * entry as the upload proceeds.
	 */
	public abstract void uploadAttachments(String fileType, final String fileName, Uri uri, final View attachViewLayout, final int attachIndex);

	/**
	 * Rebuilds every attachment row from the given responses, putting each into attachmentList
	 * under its list position; a key already in the map is overwritten.
	 */
	public void loadAttachment(List<DeskAttachmentResponse> attachments) {

		final LinearLayout layout = findViewById(R.id.deskTicketAttachmentLayout);
		layout.removeAllViews();
		if (attachments.size() > 0) {
			LayoutInflater inflater = LayoutInflater.from(this);
			for (int i = 0; i < attachments.size(); i++) {
				final DeskAttachmentResponse attchmentResponse = attachments.get(i);
				final View view = inflater.inflate(R.layout.desk_conversation_attachment_layout, layout, false);
				layout.addView(view);
				final ScrollView scroll = findViewById(R.id.deskTicketAttachmentScrollLayout);
				ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scroll.getLayoutParams();
				// Recomputed on each added row with the same four-row cap, so the final height
				// matches the final row count.
				params.height = DeskUtil.dpToPx(this, 60) * (layout.getChildCount() > 3 ? 4 : layout.getChildCount());
				scroll.setLayoutParams(params);
				TextView fileName = view.findViewById(R.id.desk_Sdk_attachment_name);
				ImageView imgView = view.findViewById(R.id.desk_sdk_file_icon);
				TextView fileSize = view.findViewById(R.id.desk_sdk_file_size);
				View remove = view.findViewById(R.id.desk_sdk_remove_file);
				// Here the key sits on the remove button rather than the row, and the delete
				// handler reads it from the clicked view.
				remove.setTag(i);
				fileName.setText(attchmentResponse.getName());
				imgView.setImageResource(DeskUtil.getAttachmentResource(attchmentResponse.getName()));
				fileSize.setText(DeskUtil.readableFileSize(attchmentResponse.getSize()));

				DeskAttachment attachment = new DeskAttachment();
				attachment.setId(attchmentResponse.getId());
				attachment.setName(attchmentResponse.getName());
				// The size is stored as a string; saveFromInstanceState parses it back with
				// Long.parseLong.
				attachment.setSize(String.valueOf(attchmentResponse.getSize()));
				attachmentList.put(i, attachment);

				remove.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						AlertDialog.Builder builder = null;
						if (DeskUtil.isDarkTheme(DeskBaseReplyActivity.this)) {
							builder = new AlertDialog.Builder(DeskBaseReplyActivity.this, R.style.desk_AlertDialog_Dark);
						} else {
							builder = new AlertDialog.Builder(DeskBaseReplyActivity.this);
						}
						builder.setMessage(R.string.DeskPortal_Label_delete_attachment_alert_msg);
						builder.setCancelable(false).setNegativeButton(getResources()
								.getString(R.string.DeskPortal_Options_cancel),
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int id) {
									}
								})
								.setPositiveButton(getResources().getString(R.string.DeskPortal_Options_ok),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,
																int id) {
												// Removes by the button's tag, i.e. the position
												// this attachment had when the list was loaded.
												attachmentList.remove(v.getTag());
												layout.removeView(view);
                                                if (layout.getChildCount()<=0) {
                                                    findViewById(R.id.deskTicketAttachmentScrollLayout).setVisibility(View.GONE);                                                }
                                                if (layout.getChildCount() <= 4 && layout.getChildCount() >= 1) {
                                                    final ScrollView scroll = findViewById(R.id.deskTicketAttachmentScrollLayout);
                                                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) scroll.getLayoutParams();
                                                    final LinearLayout.LayoutParams linParams = (LinearLayout.LayoutParams) layout.getChildAt(0).getLayoutParams();
                                                    params.width = scroll.getWidth();
                                                    params.height = (layout.getChildCount() * layout.getChildAt(0).getHeight() + layout.getChildCount() * linParams.topMargin + layout.getChildCount() * linParams.bottomMargin);
                                                    scroll.setLayoutParams(params);
                                                }
												attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, (attachmentList.size()+attachmentListTobeUploaded.size())));

											}
										});
						Dialog d = builder.create();
						d.show();
					}
				});
			}
		}
		// Both counters restart after the loaded entries, e.g. 3 loaded attachments hold keys 0 to
		// 2 and the next picked file gets key 3.
		uploadAttachmentIndex = attachmentList.size();
		tobeUploadAttachmentIndex = attachmentList.size();

		// This label counts only loaded attachments, unlike the removal handlers, which add the
		// pending ones too.
		attachment_bar.setText(getString(R.string.DeskPortal_Label_form_attachments, attachmentList.size()));
	}

	/**
	 * Content that is present but only whitespace clears the editor and stops there.
	 */
	public void loadThread(DeskTicketThreadResponse threadResp,DeskUtil deskUtil,int source) {
		if(threadResp.getContent()!=null && TextUtils.isEmpty(threadResp.getContent().trim())){
			webView.setThreadContent("",true);
			return;
		}
		mTypedContent = threadResp.getContent();
		// Source 1 keeps the content as it is, other sources quote it
		if(source!=1){
			String headField = "<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\">";
			if(threadResp.getFromEmail()!=null){
				String email = threadResp.getFromEmail();
				// Only source 0 with a sender address adds the "On <date> <email> wrote" line;
				// other quoting sources get the blockquote with no header.
				if(source==0 && email!=null){
					headField = "<br /><br /><blockquote style=\"border-left: 1px dotted rgb(229, 229, 229); margin-left: 5px; padding-left: 5px\">"+"<br />"+("----&nbsp On &nbsp" + deskUtil.getFullDisplayDate(deskUtil.getDisplayTime(threadResp.getCreatedTime()))+"&nbsp"+email+"&nbsp wrote &nbsp----")+"<br /><br />";
				}
			}
			// The opened blockquote is closed after the thread content, so the quoted text sits
			// inside it.
			mTypedContent = new StringBuilder(headField).append(threadResp.getContent()).append("</blockquote>").toString();
		}
		webView.setThreadContent(mTypedContent,true);
	}


   @Override
public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.desk_newticket_menu, menu);
	 final MenuItem item = menu.findItem(R.id.desk_send_newticket);
	 final MenuItem attachmentItem = menu.findItem(R.id.attach);
	 // When the menu is built after send was pressed, the send and attach items are hidden so they
	 // cannot be used again.
	 if (isSendPressed) {
		 item.setVisible(false);
		 attachmentItem.setVisible(false);
	 }

    return super.onCreateOptionsMenu(menu);

	}
   @Override
   public boolean onPrepareOptionsMenu(Menu menu) {
	   // Checked on every menu preparation, so the camera item is hidden on devices that report no
	   // camera feature.
	   if(!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
		   menu.findItem(R.id.open_camera).setVisible(false);
	   }
	   return super.onPrepareOptionsMenu(menu);
   }
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	// Home acts as back and is consumed; the other handled items still fall through to the
	// superclass call.
	if (item.getItemId() == android.R.id.home) {
		onBackPressed();
		return true;
	} else if (item.getItemId() == R.id.desk_ticket_attach_newfiles) {
		openFileChooser(item);
	} else if (item.getItemId() == R.id.desk_send_newticket) {
		sendTicket(item);
	} else if(item.getItemId() == R.id.open_camera){
		openCamera(item);
	}

	return super.onOptionsItemSelected(item);
}

/**
 * Hook run on the UI thread after the editor page loads and gets focus; it does nothing here, so
 * subclasses may override it.
 */
public void onWebPageFinished() {
	
}

	/**
	 * Listener installed on the editor by setWebView; only content changes and reply are acted on
	 * here.
	 */
	protected ZDEditorUtils.EditorListener webViewListener = new ZDEditorUtils.EditorListener() {
		@Override
		public void onContentChanged(String content) {
			mTypedContent = content;
		}

		@Override
		public void onEnterKey() {

		}

		@Override
		public void saveDraft(String content) {

		}

		@Override
		public void editDraft(String content) {

		}

		@Override
		public void reply(final String content,boolean ployNotSupported) {
			// The editor callback may arrive off the UI thread, so the dispatch is posted to it;
			// isEdit picks edit, otherwise add is called with the current isDraft.
			Runnable runnableCode = new Runnable() {
				@Override
				public void run() {
					if(isEdit){
						edit(content);
					}else{
						add(content,isDraft);
					}
				}
			};

			runOnUiThread(runnableCode);
		}

		@Override
		public void validateThreadContent(String content) {

		}

		@Override
		public void atMentioned(String atAPI) {

		}
	};

	 /**
	  * When the editor page finishes loading, focus moves into its content and then the
	  * onWebPageFinished hook runs.
	  */
	 private ZDEditorUtils.OnPageFinishedListener onPageFinishedListener = new ZDEditorUtils.OnPageFinishedListener() {
		@Override
		public void onPageFinished() {
			DeskBaseReplyActivity.this.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							webView.setFocusToContent();
							onWebPageFinished();
						}
					}
			);
		}
	};

	/**
	 * Must be called before onResume, which reads webView without a null check.
	 */
	public void setWebView(ZDRichTextEditor editor){
		webView = editor;
		webView.setOnEditListener(webViewListener);
		webView.setOnPagefinishedListener(onPageFinishedListener);
	}
	public abstract void add(String content, boolean isDraft);

	public abstract void edit(String content);

	public void setCommentBox(EditText eTxt) {
		commentBox = eTxt;
		// While the plain comment box has focus the attachment list is hidden and it reappears on
		// focus loss.
		commentBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					attchment_scroller.setVisibility(View.GONE);
				} else {
					attchment_scroller.setVisibility(View.VISIBLE);
				}
			}
		});

		// A click also hides the attachments label, which the focus listener does not show again.
		commentBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				attchment_scroller.setVisibility(View.GONE);
				attachment_bar.setVisibility(View.GONE);
			}
		});

	}

		public abstract void sendTicket(MenuItem item);

	/**
	 * Expects a bundle holding "typedContent" and a serialized "attachmentList"; "camUri" is
	 * optional and parsed only when non-empty.
	 */
	public void saveFromInstanceState(Bundle savedInstanceState){
		mTypedContent = savedInstanceState.getString("typedContent");
		attachmentList = (HashMap<Integer, DeskAttachment>) savedInstanceState.getSerializable("attachmentList");

        if (!TextUtils.isEmpty(savedInstanceState.getString("camUri"))){
            camUri = Uri.parse(savedInstanceState.getString("camUri"));
        }
		// Converts saved entries back to responses so loadAttachment can recreate their rows and
		// listeners.
		Iterator<Integer> itr = attachmentList.keySet().iterator();
		List<DeskAttachmentResponse> attachments = new ArrayList<>();
		while (itr.hasNext()){
			int key = itr.next();
			DeskAttachment deskAttachment = attachmentList.get(key);
			DeskAttachmentResponse deskAttachmentResponse = new DeskAttachmentResponse();
			deskAttachmentResponse.setId(deskAttachment.getId());
			deskAttachmentResponse.setName(deskAttachment.getName());
			deskAttachmentResponse.setSize(Long.parseLong(deskAttachment.getSize()));
			attachments.add(deskAttachmentResponse);
		}
		// Cleared first because loadAttachment puts the entries back under fresh positions 0 to
		// n-1.
		attachmentList.clear();
		loadAttachment(attachments);
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Runs only on the first resume with a visible editor, so later resumes leave focus where
		// the user put it.
		if ((webView.getVisibility()== View.VISIBLE)&&isWebFocussed) {
			isWebFocussed = false;
			setFocus();
		}
	}

	/**
	 * Content URI the camera writes into; it is created in onCameraPermissionSuccess and read on
	 * the camera result.
	 */
	Uri camUri;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A chooser result is processed only when data is present; a camera result needs RESULT_OK
		// and the URI made before launch.
		if(requestCode == FILE_CHOOSE_REQUEST&&data!=null){
			new GetAttachmentDataTask(DeskBaseReplyActivity.this,data,null).execute();
		}else if(requestCode == CAMERA_REQUEST && camUri != null && resultCode == Activity.RESULT_OK ){
			DeskLocalAttachment deskAttachment = DeskUtil.getInstance(getApplicationContext()).getFileDataFrmFileCam(camUri);
			if(deskAttachment!=null){
				checkAndAddAttachments(deskAttachment);
			}else{
				Toast.makeText(this, getResources().getString(R.string.DeskPortal_Errormsg_upload_attachment_general), Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void onStoragePermissionSuccess() {
		super.onStoragePermissionSuccess();
		// Opens a chooser for openable content of any type and allows selecting several files.
		Intent target = new Intent(Intent.ACTION_GET_CONTENT);
		target.addCategory(Intent.CATEGORY_OPENABLE);
		target.setType("*/*");
		target.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		startActivityForResult(target, FILE_CHOOSE_REQUEST);
	}

	@Override
	public void onCameraPermissionSuccess() {
		ContentValues values = new ContentValues();
		// An empty media row is inserted to get the output URI handed to the camera app.
		camUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, camUri);
		try {
			startActivityForResult(intent, CAMERA_REQUEST);
		} catch(ActivityNotFoundException anfe){
			Toast.makeText(DeskBaseReplyActivity.this, R.string.DeskPortal_Errormsg_no_apps_found, Toast.LENGTH_SHORT).show();
		}
		catch (SecurityException e) {
			requestForCamera();
		}
	}
	public void setFocus() {
		// Focus is requested after a 100ms delay; the soft keyboard is shown only if the editor
		// actually takes focus.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (webView.requestFocus()) {
					InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(webView, InputMethodManager.SHOW_IMPLICIT);
				}
			}

		}, 100);
	}
}
