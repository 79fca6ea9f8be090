/*
 * Lets the user pick one of six modes, store it through a root shell and see the stored mode as
 * colours and labels. Buttons 1 to 6 only preview a choice: they recolour the two layouts, relabel
 * the texts and record the choice in modevalue. Button 7 runs the matching root command, which
 * writes the mode name to the mode file and sets a system property, then modecheck rereads that
 * file to redraw. When /system/Arc or the mode file is missing, button 8 replaces button 7 and
 * switches MainActivity to item 1. Views are bound in onStart, so modecheck and onClick depend on
 * onStart having run first.
 */
package com.draneria.arcfree;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.RootShell;
import com.a.a.a.ShellException;
import com.a.a.b.ShellCommand;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.concurrent.TimeoutException;

@SuppressLint({"ResourceAsColor", "SdCardPath"})
public class SmartGovoner extends Fragment implements OnClickListener {

	Button btn1;
	Button btn2;
	Button btn3;
	Button btn4;
	Button btn5;
	Button btn6;
	Button btn7;
	Button btn8;
	// Pending choice: 10 means no button from 1 to 6 was pressed since the fragment was created,
	// and 0 to 5 stand for PA, IA, A, SB, B and D in button order. It is not reset after applying,
	// so pressing button 7 again reruns the same command.
	private int modevalue = 10;
	// Holds the command lines last built in onClick and handed to modecommand.
	String[] code;
	File arcFile = new File("/system/Arc");
	// modecheck reads the first line of this file, and the echo commands built in onClick
	// overwrite it.
	File modeFile = new File("/data/data/com.draneria.arcfree/files/mode");
	TextView t1, t2, t3, t4;
	LinearLayout ll1;
	RelativeLayout rl1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.smart_govoner, container, false);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		// The views are looked up through getView(), which returns the view built by onCreateView,
		// so this cannot move before that call; each start rebinds every field and reads the mode
		// again.
		btn1 = (Button) getView().findViewById(R.id.button1);
		btn1.setOnClickListener(this);
		btn2 = (Button) getView().findViewById(R.id.button2);
		btn2.setOnClickListener(this);
		btn3 = (Button) getView().findViewById(R.id.button3);
		btn3.setOnClickListener(this);
		btn4 = (Button) getView().findViewById(R.id.button4);
		btn4.setOnClickListener(this);
		btn5 = (Button) getView().findViewById(R.id.button5);
		btn5.setOnClickListener(this);
		btn6 = (Button) getView().findViewById(R.id.button6);
		btn6.setOnClickListener(this);
		btn7 = (Button) getView().findViewById(R.id.button7);
		btn7.setOnClickListener(this);
        btn8 = (Button) getView().findViewById(R.id.button8);
        btn8.setOnClickListener(this);
        
        t1 = (TextView) getView().findViewById(R.id.textView1);
		t2 = (TextView) getView().findViewById(R.id.textView2);
		t3 = (TextView) getView().findViewById(R.id.textView3);
		t4 = (TextView) getView().findViewById(R.id.textView4);
		
		rl1 = (RelativeLayout) getView().findViewById(R.id.RelativeLayout1);
		ll1 = (LinearLayout) getView().findViewById(R.id.linearLayout1);
		
		
		// Runs last because it uses every button, text and layout bound above.
		modecheck();
	}

	// Redraws the screen from the first line of the mode file. Both files must exist. A line that
	// matches no known mode, an empty mode file or one that cannot be opened leaves the views as
	// they were.
	private void modecheck() {

		// Example: the shell wrote "SB" with echo, so the file holds "SB" plus a newline; readLine
		// drops the newline and gives "SB", which matches only the SB branch and sets a green
		// background. Matching is exact and case-sensitive, so "sb" changes nothing.
		if (arcFile.exists() && modeFile.exists()) {
			btn7.setVisibility(View.VISIBLE);
			btn8.setVisibility(View.GONE);

			BufferedReader br = null;
			try {
				br = new BufferedReader(new FileReader(modeFile));
			} catch (FileNotFoundException e) {

				e.printStackTrace();
				return;
			}
			String str = null;
			try {
				str = br.readLine();
				br.close();
				if (str == null) {
					return;
				}
				if (str.equals("D")) {
					t1.setText(R.string.D);
					t2.setText(R.string.Dintro);
					// t3 repeats the label shown in t1, while the "off" branch leaves t3 as it was
					// and hides t4 instead.
					t3.setText(R.string.D);
					rl1.setBackgroundResource(R.color.navy);
					ll1.setBackgroundResource(R.color.navy);
				}
				if (str.equals("B")) {
					t1.setText(R.string.B);
					t2.setText(R.string.Bintro);
					t3.setText(R.string.B);
					rl1.setBackgroundResource(R.color.blue);
					ll1.setBackgroundResource(R.color.blue);
				}
				if (str.equals("SB")) {
					t1.setText(R.string.SB);
					t2.setText(R.string.SBintro);
					t3.setText(R.string.SB);
					rl1.setBackgroundResource(R.color.green);
					ll1.setBackgroundResource(R.color.green);
				}
				if (str.equals("A")) {
					t1.setText(R.string.A);
					t2.setText(R.string.Aintro);
					t3.setText(R.string.A);
					rl1.setBackgroundResource(R.color.yellow);
					ll1.setBackgroundResource(R.color.yellow);
				}
				if (str.equals("IA")) {
					t1.setText(R.string.IA);
					t2.setText(R.string.IAintro);
					t3.setText(R.string.IA);
					rl1.setBackgroundResource(R.color.orange);
					ll1.setBackgroundResource(R.color.orange);
				}
				if (str.equals("PA")) {
					t1.setText(R.string.PA);
					t2.setText(R.string.PAintro);
					t3.setText(R.string.PA);
					rl1.setBackgroundResource(R.color.red);
					ll1.setBackgroundResource(R.color.red);
				}
				if (str.equals("off")) {
					t1.setText(R.string.off);
					t2.setText(R.string.offintro);
					// INVISIBLE keeps t4's space in the layout, whereas the missing-file branch
					// uses GONE and removes it.
					t4.setVisibility(View.INVISIBLE);
					rl1.setBackgroundResource(R.color.white);
					ll1.setBackgroundResource(R.color.white);
				}

			} catch (IOException e) {

				e.printStackTrace();
			}
		} else if (!arcFile.exists() || !modeFile.exists()) {
			// Reached whenever either file is missing; it swaps the apply button for the install
			// button and clears the colours to white.
			btn7.setVisibility(View.GONE);
			btn8.setVisibility(View.VISIBLE);
			t1.setText(R.string.toast_install_tweak_first);
			t4.setVisibility(View.GONE);
			rl1.setBackgroundResource(R.color.white);
			ll1.setBackgroundResource(R.color.white);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			// The same mapping as the mode file: button 1 shows what the file's "PA" shows, but
			// nothing is written until button 7.
			modevalue = 0;
			rl1.setBackgroundResource(R.color.red);
			ll1.setBackgroundResource(R.color.red);
			t1.setText(R.string.PA);
			t2.setText(R.string.PAintro);
			break;
		case R.id.button2:
			modevalue = 1;
			rl1.setBackgroundResource(R.color.orange);
			ll1.setBackgroundResource(R.color.orange);
			t1.setText(R.string.IA);
			t2.setText(R.string.IAintro);
			break;
		case R.id.button3:
			modevalue = 2;
			rl1.setBackgroundResource(R.color.yellow);
			ll1.setBackgroundResource(R.color.yellow);
			t1.setText(R.string.A);
			t2.setText(R.string.Aintro);
			break;
		case R.id.button4:
			modevalue = 3;
			rl1.setBackgroundResource(R.color.green);
			ll1.setBackgroundResource(R.color.green);
			t1.setText(R.string.SB);
			t2.setText(R.string.SBintro);
			break;
		case R.id.button5:
			modevalue = 4;
			rl1.setBackgroundResource(R.color.blue);
			ll1.setBackgroundResource(R.color.blue);
			t1.setText(R.string.B);
			t2.setText(R.string.Bintro);
			break;
		case R.id.button6:
			modevalue = 5;
			rl1.setBackgroundResource(R.color.navy);
			ll1.setBackgroundResource(R.color.navy);
			t1.setText(R.string.D);
			t2.setText(R.string.Dintro);
			break;
		case R.id.button7:
			// Each branch echoes the mode name into the mode file, replacing its content, and sets
			// evfan.mode to the same name, so the file that modecheck reads and the property stay
			// in step.
			if (modevalue == 0) {
				code = new String[] {
						"echo PA > /data/data/com.draneria.arcfree/files/mode",
						"setprop evfan.mode PA" };
				modecommand(code);
			} else if (modevalue == 1) {
				code = new String[] {
						"echo IA > /data/data/com.draneria.arcfree/files/mode",
						"setprop evfan.mode IA" };
				modecommand(code);
			} else if (modevalue == 2) {
				code = new String[] {
						"echo A > /data/data/com.draneria.arcfree/files/mode",
						"setprop evfan.mode A" };
				modecommand(code);
			} else if (modevalue == 3) {
				code = new String[] {
						"echo SB > /data/data/com.draneria.arcfree/files/mode",
						"setprop evfan.mode SB" };
				modecommand(code);
			} else if (modevalue == 4) {
				code = new String[] {
						"echo B > /data/data/com.draneria.arcfree/files/mode",
						"setprop evfan.mode B" };
				modecommand(code);
			} else if (modevalue == 5) {
				code = new String[] {
						"echo D > /data/data/com.draneria.arcfree/files/mode",
						"setprop evfan.mode D" };
				modecommand(code);
			} else if (modevalue == 10) {
				Toast.makeText(getActivity(), R.string.toast_option_already,
						Toast.LENGTH_SHORT).show();
			}
			// Runs on every press of button 7, including when nothing was sent, and redraws from
			// whatever the mode file holds at this moment.
			modecheck();
			break;
		case R.id.button8:
			
			((MainActivity)MainActivity.activity).selectItem(1);
			getActivity().invalidateOptionsMenu();

			break;
		}

	}



	// Runs all the lines as one root command with id 0. The "applied" toast appears only when the
	// root shell took the command; its exceptions are only printed.
	private void modecommand(String[] code) {
		ShellCommand cmd = new ShellCommand(0, code);
		try {
			// The toast is reached only when add returns without throwing; any of the three
			// exceptions skips it and is only printed.
			RootShell.getShell(true).add(cmd);
			Toast.makeText(getActivity(), R.string.toast_option_apply,
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (TimeoutException e) {
			e.printStackTrace();
		} catch (ShellException e) {
			e.printStackTrace();
		}

	}
}
