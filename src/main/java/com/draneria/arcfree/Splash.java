/*
 * Shows the splash layout and, after one second, runs an external command to decide which toast to
 * show before closing itself. When the command cannot be run and RootShell reports no access, the
 * main activity is closed as well.
 */
package com.draneria.arcfree;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.a.a.RootShell;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class Splash extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		// Handler를 이용하여 딜레이시간 이용
		Handler handler = new Handler();
		// Runnable 객체를 별도로 생성하여 구현
		handler.postDelayed(new Runnable() 
		{

			@Override
			public void run() 
			{
				// The Handler was created on the main thread in onCreate, so this runs there after
				// the 1000 ms delay.
				Runtime runtime = Runtime.getRuntime();
		        Process process;
			        try
			        {
		            // If exec returns, the unrooted message is shown. If exec throws, the catch
		            // block checks root access.
		            process = runtime.exec("arcsu -c");
		            BufferedReader reader = new BufferedReader(
	            		new InputStreamReader(process.getInputStream()));
		            StringBuffer buffer = new StringBuffer();
		            String line;
		            // Reads the process output to its end before the toast; the collected text is
		            // not used afterwards.
		            while ((line = reader.readLine()) != null)
		            {
		                buffer.append(line + "\n");
		            }
		            Toast.makeText(Splash.this, R.string.unrooted, Toast.LENGTH_LONG).show();
		            
		            reader.close();
		            finish();
			        }
			        catch (Exception e)
			        {
			        	// Only when RootShell reports no access does this show not_rooted and
			        	// finish MainActivity's static activity as well; otherwise the catch shows
			        	// no toast.
			        	if (!RootShell.isAccessGiven()) {
			        		Toast.makeText(Splash.this, R.string.not_rooted, Toast.LENGTH_SHORT).show();
			        		// 어플리케이션 종료
			        		MainActivity.activity.finish();
			        		finish();
			        	}
			            e.fillInStackTrace();
			            
			        }
				// Called on every path, including after the try block has already called finish.
				finish();
			}
		}, 1 * 1000 );
	}
}
