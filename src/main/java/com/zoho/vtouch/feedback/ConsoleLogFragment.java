/*
 * Shows the whole text of the log file supplied by FeedbackUtil.listener in a single TextView. In
 * onResume it sets or clears the window's secure flag to follow the listener's screenshot setting.
 */
package com.zoho.vtouch.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class ConsoleLogFragment extends Fragment {
    TextView consoleLogView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container , Bundle savedInstanceState){
		View consoleLogsView=inflater.inflate(R.layout.fragment_console_log, container, false);
        try {
            consoleLogView=(TextView) consoleLogsView.findViewById(R.id.consoleLogView);
            File file= FeedbackUtil.listener.getLogFile();
            // try-with-resources closes both the reader and the stream even when reading fails.
            try (FileInputStream fis = new FileInputStream(file);
                 BufferedReader br =  new BufferedReader(new InputStreamReader(fis))) {
            StringBuilder sb = new StringBuilder();
            String thisLine;
            // When copying is disabled, text selection is routed through
            // FeedbackTextViewSelectionActionModeCallback.
            if(!FeedbackUtil.listener.isCopyTextEnabled()){
			consoleLogView.setCustomSelectionActionModeCallback(new FeedbackTextViewSelectionActionModeCallback());
            }
            
		    while ((thisLine = br.readLine()) != null){ 
		       // readLine strips line endings, so each line gets a newline back; a three-line file
		       // yields three lines, each ending in a newline.
		       sb.append(thisLine).append('\n');
		    }
		    consoleLogView.setText(sb);
            }

        }catch (Exception ex) {
            // Any failure, including a missing file or a null listener, is only printed, and the
            // view is returned with whatever text it already had.
            ex.printStackTrace();
        }
	return consoleLogsView;
	}

	 @Override
	public void onResume() {
		 super.onResume();
	        try {
	            if (!FeedbackUtil.listener.isScreenshotEnabled()) {
	                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
	                        WindowManager.LayoutParams.FLAG_SECURE);
	            } else {
	                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
	            }

	        } catch (Exception exc) {
	            exc.printStackTrace();
	        }
	  }
}
