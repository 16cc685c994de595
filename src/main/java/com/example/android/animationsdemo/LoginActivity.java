/*
 * Signs a user in and hands off to MainActivity. onCreate shows the form through
 * PlaceholderFragment and starts MainActivity at once when a token is already saved in the default
 * shared preferences. The fragment puts its input views and spinner into the activity's static
 * fields, which sendLogin then reads. sendLogin posts the credentials on a background thread. Back
 * on the main thread it either saves the token and user id and opens MainActivity, or shows a
 * failure toast and clears both fields.
 */
package com.example.android.animationsdemo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.IOException;

import dorbeza.android.helpers.ConnectionHelper;

public class LoginActivity extends Activity {

	/**
	 * Static so the nested static fragment can set these views for sendLogin; they are null until
	 * the fragment's view exists.
	 */
	private static EditText usernameText;
    private static EditText passwordText;
    private static String username;
    private static String token;
    private static String id;
    private static String password;
    private static ConnectionHelper connectionHelper;
    private static Context mContext;
    private static SharedPreferences prefs;
    private static ProgressBar spinner;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_smart_login);
        // On recreation the framework restores the fragment that was already added, so adding
        // another here would stack a second form.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .add(R.id.container, new PlaceholderFragment())
                    .commit();
        }
        
        mContext = this;
        connectionHelper = new ConnectionHelper();
        
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // A null result means no token was saved by an earlier login, so the form stays on screen.
        token = prefs.getString("token", null);
        if (token != null) {
			Intent i = new Intent(mContext,MainActivity.class);
			startActivity(i);
        }
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.smart_login, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        public PlaceholderFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_smart_login, container, false);
            usernameText = rootView.findViewById(R.id.username);
            passwordText = rootView.findViewById(R.id.password);
            spinner = rootView.findViewById(R.id.progressBarSmartLogin);
            // Hidden until sendLogin starts a request.
            spinner.setVisibility(View.INVISIBLE);
            return rootView;
        }
        
    }
    
    public void sendLogin(View view) {
    	username = usernameText.getText().toString();
        password = passwordText.getText().toString();
        
        System.out.println(username + " - ***");
        
        // Only exactly empty strings are rejected, so a single space passes and is sent.
        if (!username.equals("") && !password.equals(""))	{
        	new AsyncTask<Void, Void, Void>() {
	    		 // Set only when a non-empty token arrives; onPostExecute uses it to pick the
	    		 // failure path.
	    		 boolean res = false;

	    		@Override
	    		 protected void onPreExecute() {
	    			 spinner.setVisibility(View.GONE);
	    			 spinner.setVisibility(View.VISIBLE);
	    		 }
	    		
		        @Override
		        protected Void doInBackground(Void... params) {
		        	try {
		        		// Index 0 must hold the token and index 1 the user id. On IOException,
		        		// token keeps its earlier value, which onPostExecute then tests.
		        		String[] tokenAndId = connectionHelper.postLogin(username, password);
		        		token = tokenAndId[0];
		        		id = tokenAndId[1];
		        		System.out.println("IDDDD:    " + id);
					} 
		        	catch (IOException e) {
						e.printStackTrace();
		        	}
		            return null;
		        }
		        @Override
		        protected void onPostExecute(Void result) {
		        	spinner.setVisibility(View.INVISIBLE);
		        	// Success needs a non-null, non-empty token; a response of ("abc", "7") saves
		        	// token "abc" and id_user "7", the keys MainActivity reads, before it is
		        	// opened.
		        	if (token != null && !token.equals("")) {
						SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
				        SharedPreferences.Editor editor = prefs.edit();
				        editor.putString("token", token);
				        editor.putString("id_user", id);
				        editor.commit();
			        	Intent i = new Intent(mContext,MainActivity.class);
						startActivity(i);
						res = true;
		        	}
		        	if (!res) {
		        		Toast toast = Toast.makeText(mContext, "LOGIN NON RIUSCITO!", Toast.LENGTH_SHORT);
		                toast.show();
		                usernameText.setText("");
		                passwordText.setText("");
		        	}
		        }
		    }.execute();
        }
        else {
        	// Reached when either field is empty; no request is made.
        	Toast toast = Toast.makeText(mContext, "Mancano dei dati!", Toast.LENGTH_SHORT);
            toast.show();
        }
	
	
    }
    
    
    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

}
