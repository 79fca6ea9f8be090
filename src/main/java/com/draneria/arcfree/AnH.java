/*
 * Feedback screen that sends the two text fields as an email through a chooser, with the title as
 * subject and the body as text. When the body is exactly "@Log", a confirmation dialog comes
 * first. On confirm, a root command sequence rebuilds and runs a log tool under /system/bin, waits
 * a fixed time and attaches a log file from the app's files directory. Views are looked up through
 * the activity in onStart, after the inflated layout is attached.
 */
package com.draneria.arcfree;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.a.a.RootShell;
import com.a.a.a.ShellException;
import com.a.a.b.ShellCommand;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

public class AnH extends Fragment implements View.OnClickListener {
	EditText edtitle,edcontext;
	public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
		
		// Pan mode moves the window up for the keyboard instead of resizing the layout.
		getActivity().getWindow().setSoftInputMode(
	            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		return inflater.inflate(R.layout.feedback, container, false);
	}
	
	@Override 
	public void onStart() 
	{
	    super.onStart(); 
		
		// Found through the activity rather than the fragment's view; this works because by
		// onStart the inflated feedback layout is part of the activity's hierarchy.
		edtitle = (EditText) getActivity().findViewById(R.id.edtitle);
        edtitle.setHint(getResources().getString(R.string.edt1));
        edcontext = (EditText) getActivity().findViewById(R.id.context);
        edcontext.setHint(getResources().getString(R.string.edt2));
        ((Button) getActivity().findViewById(R.id.send)).setOnClickListener(this);
        
	
	}
	
	@SuppressLint("SdCardPath")
	@Override
	public void onClick(View v) {
		// Exact comparison with no trimming, so " @Log" takes the plain email path.
		if (edcontext.getText().toString().equals("@Log")){
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(R.string.ali0).setCancelable(true)
			.setPositiveButton(R.string.ali2, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				Toast.makeText(getActivity(), R.string.alittle, Toast.LENGTH_SHORT).show();
		        // Run in order: system is remounted writable, the tool is copied, edited, renamed
		        // to .gz, decompressed back to ArcLog, made executable and finally executed.
		        String[] logCommands = new String[]{
		    			"busybox mount -o remount,rw /system",  									 
		    			"busybox cp /system/bin/ArcLogB /system/bin/ArcLog",
		    			"busybox sed -i -e \"s/FP0306/R/g\" /system/bin/ArcLog",
		    			"busybox mv /system/bin/ArcLog /system/bin/ArcLog.gz",
		    			"busybox gzip -d /system/bin/ArcLog.gz",
		    			"busybox chmod 755 /system/bin/ArcLog",
		    			"/system/bin/ArcLog"                                           	 
  	         	};
		        ShellCommand cmd = new ShellCommand(0, logCommands);
		        try {
					// Requests a root shell. Any failure here is only printed, and the email is
					// still built and sent.
					RootShell.getShell(true).add(cmd);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (TimeoutException e) {
					e.printStackTrace();
				} catch (ShellException e) {
					e.printStackTrace();
				}
		        try {
		        	// Nothing waits on cmd after add; this fixed 1.5 s pause on the click-handling
		        	// thread is the only delay before the log file is attached.
		        	Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		        
		        
		        // Fixed absolute path inside the app's own data directory, passed as a file URI.
		        Uri u = Uri.fromFile(new File("/data/data/com.draneria.arcfree/files/log/log.txt"));
			
				Intent emailIntent = new Intent(Intent.ACTION_SEND);
			    // The message/rfc822 type limits the chooser to apps that handle email.
			    emailIntent.setType("message/rfc822");
			    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback.one@mail.example" ,"feedback.two@mail.example"});
			    emailIntent.putExtra(Intent.EXTRA_SUBJECT, edtitle.getText().toString());
			    emailIntent.putExtra(Intent.EXTRA_TEXT,edcontext.getText().toString());
			    emailIntent.putExtra(Intent.EXTRA_STREAM, u);
			    
			    startActivity(Intent.createChooser(emailIntent, "Send Tweak Report..."));

			}
			})
			.setNegativeButton(R.string.ali3, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				}
			});
			AlertDialog alert = builder.create();
			alert.show();
			
		}else{
			// Plain path: same recipients, subject and text, with no attachment and no shell
			// commands.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
		    emailIntent.setType("message/rfc822");
		    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{ "feedback.one@mail.example" ,"feedback.two@mail.example"});
		    emailIntent.putExtra(Intent.EXTRA_SUBJECT, edtitle.getText().toString());
		    emailIntent.putExtra(Intent.EXTRA_TEXT,edcontext.getText().toString());
		    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		}
	}
	
}
