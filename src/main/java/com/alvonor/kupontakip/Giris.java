/*
 * Login and registration screen: restores remembered credentials from the loginPrefs
 * SharedPreferences, obtains a GCM registration id, and posts the number, password, email and that
 * id as a form to the server on a background thread. The UI thread shows the progress dialog held
 * in the dialog field before starting each thread, and login or kayits dismiss it when the request
 * ends. A response body of "1" opens maclar with the number and email as extras. Any other body
 * shows an error dialog, and network failures show a toast.
 */
package com.alvonor.kupontakip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gcm.GCMRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

	public class Giris extends Activity {

		TextView lblMessage;
		EditText numara;
		EditText sifre;
		EditText email;
		TextView ornek;
		TextView anlam;
		/**
		 * Shared between the UI thread, which shows it before starting a request thread, and login
		 * or kayits, which dismiss it. Each new request replaces the reference.
		 */
		ProgressDialog dialog = null;
		ProgressDialog dialog2 = null;
		/**
		 * Recreated at the start of every login or kayits call, so nothing carries over between
		 * requests.
		 */
		HttpClient httpclient;
		HttpPost httppost;
		List<NameValuePair> postVerileri;
		StringBuffer buffer;
		HttpResponse cevap;
		/**
		 * Read once in onCreate. It is true only when the remember-me box was checked on the last
		 * login or register tap.
		 */
		private Boolean saveLogin;
		private SharedPreferences loginPreferences;
		private SharedPreferences.Editor loginPrefsEditor;
		private CheckBox saveLoginCheckBox;
		/**
		 * GCM registration id, empty until registration has completed. It is read by the request
		 * threads and refreshed by kayits.
		 */
		String regId;
		/**
		 * Snapshot of the three fields taken on each button tap, used only to write loginPrefs.
		 */
		private String Numara;
		private String Sifre;
		private String Email;
		/**
		 * Passed to GCMRegistrar.register when no registration id is stored yet.
		 */
		private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
        static final String TAG = "GCMDemo";

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.giris);
			
			// Only warns: onCreate continues and may still start an automatic login below.
			if (baglantiKontrol.bagVarMi(this) == false) {
				Toast toast = Toast.makeText(getApplicationContext(),"İnternet Bağlantınız Yok!",Toast.LENGTH_SHORT);
				toast.show();
			}
			// checkDevice and checkManifest must run before getRegistrationId or register, and
			// they throw if the device or manifest lacks GCM support.
			GCMRegistrar.checkDevice(this);
		    GCMRegistrar.checkManifest(this);
		    regId = GCMRegistrar.getRegistrationId(this);
		    // An empty id means not yet registered. register only starts registration, so the id
		    // logged right after it can still be empty, and regId keeps the value read above.
		    if (regId.equals("")) {
		      GCMRegistrar.register(this, SENDER_ID);
		      Log.i(getClass().getName(), "id: " + GCMRegistrar.getRegistrationId(this));
		    } else {
		      Log.i(getClass().getName(), "id: " + GCMRegistrar.getRegistrationId(this));
		    }
			Button btnGiris = (Button) findViewById(R.id.btnGirisYap);
			Button btnKayit =(Button) findViewById(R.id.btnKayitOl);
			numara = (EditText) findViewById(R.id.txtkNumara);
			sifre = (EditText) findViewById(R.id.txtSifre);
			email = (EditText) findViewById(R.id.txtEmail);
		
			saveLoginCheckBox = (CheckBox) findViewById(R.id.chckBeniHatirla);
			loginPreferences = getSharedPreferences("loginPrefs",
					MODE_PRIVATE);
			loginPrefsEditor = loginPreferences.edit();
			// Fields are prefilled only when the last tap had remember-me checked; otherwise they
			// keep the layout's contents.
			saveLogin = loginPreferences.getBoolean("saveLogin", false);
			if (saveLogin == true) {
				numara.setText(loginPreferences.getString("Numara", ""));
				sifre.setText(loginPreferences.getString("Sifre", ""));
				email.setText(loginPreferences.getString("Email", ""));
				saveLoginCheckBox.setChecked(true);
			}
			// Any non-empty field triggers an automatic login, so saved credentials log in without
			// a tap. The request runs on a new thread because blocking network calls are not
			// allowed on the main thread.
			if(numara.getText().toString().length() > 0 || email.getText().toString().length() > 0 || sifre.getText().toString().length() > 0){
				dialog = ProgressDialog.show(Giris.this, "",
						"Giriş Yapılıyor", true);
   		
				new Thread(new Runnable() {
					
					public void run() {
					
						login(regId);

						}
				}).start();
			}
			btnGiris.setClickable(true);
			btnGiris.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					
					// Hides the keyboard so it does not cover the progress dialog or a later
					// alert.
					InputMethodManager imm = (InputMethodManager)getSystemService(
								      Context.INPUT_METHOD_SERVICE);
								imm.hideSoftInputFromWindow(numara.getWindowToken(), 0);
        		
					Numara = numara.getText().toString();
					Sifre = sifre.getText().toString();
					Email =email.getText().toString();
					
					// clear() removes every key including saveLogin, so unchecking the box forgets
					// the credentials on the next start. commit writes synchronously before the
					// request begins.
					if (saveLoginCheckBox.isChecked()) {
						loginPrefsEditor.putBoolean("saveLogin", true);
						loginPrefsEditor.putString("Numara", Numara);
						loginPrefsEditor.putString("Sifre", Sifre);
						loginPrefsEditor.putString("Email", Email);
						loginPrefsEditor.commit();
					} else {
						loginPrefsEditor.clear();
						loginPrefsEditor.commit();
					}
					// Preferences are written before this check, so remember-me takes effect even
					// when no request is sent.
					if (baglantiKontrol.bagVarMi(Giris.this) == false) {
						Toast toast = Toast.makeText(getApplicationContext(),"İnternet Bağlantınız Yok!",Toast.LENGTH_SHORT);
						toast.show();
						
					}
					else{
						dialog = ProgressDialog.show(Giris.this, "",
								"Giriş Yapılıyor", true);
        		
								new Thread(new Runnable() {
							
							public void run() {
								
								login(regId);

								}
						}).start();
					}
				}
			});
			Button btnYardim = (Button) findViewById(R.id.btnYardim);
			btnYardim.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
				startActivity(new Intent(Giris.this,
								yardim.class));

				}
			});
			// Same save-or-clear and connectivity steps as the login button, without hiding the
			// keyboard, but the thread calls kayits to register instead.
			btnKayit.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
				Numara = numara.getText().toString();
					Sifre = sifre.getText().toString();
					Email =email.getText().toString();
					if (saveLoginCheckBox.isChecked()) {
						loginPrefsEditor.putBoolean("saveLogin", true);
						loginPrefsEditor.putString("Numara", Numara);
						loginPrefsEditor.putString("Sifre", Sifre);
						loginPrefsEditor.putString("Email", Email);
						loginPrefsEditor.commit();
					} else {
						loginPrefsEditor.clear();
						loginPrefsEditor.commit();
					}
					if (baglantiKontrol.bagVarMi(Giris.this) == false) {
						Toast toast = Toast.makeText(getApplicationContext(),"İnternet Bağlantınız Yok!",Toast.LENGTH_SHORT);
						toast.show();
						
					}
					else{
						dialog = ProgressDialog.show(Giris.this, "",
								"Kayıt Yapılıyor", true);
        		
						new Thread(new Runnable() {
							
							public void run() {
							
								kayits(regId);

								}
								}).start();
					}
				}

			});
			
			
		}
		/**
		 * Registers the user on a worker thread. It re-reads the GCM id first, so a registration
		 * that finished after onCreate is included, then posts Numara, Sifre, Email and aygitid
		 * (the regId just read) to the registration endpoint. A body of "1" counts as success and
		 * opens maclar. Any other body, such as "0", shows the already-registered alert through
		 * showAlerts.
		 */
		void kayits(String aygitid) {
			
        	  GCMRegistrar.checkDevice(this);
      	    GCMRegistrar.checkManifest(this);
      	    regId = GCMRegistrar.getRegistrationId(this);
      	    if (regId.equals("")) {
      	      GCMRegistrar.register(this, SENDER_ID);
      	      Log.i(getClass().getName(), "id: " + GCMRegistrar.getRegistrationId(this));
      	    } else {
      	      Log.i(getClass().getName(), "id: " + GCMRegistrar.getRegistrationId(this));
      	    }
        	httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"https://www.sunucu.example/android/iddaa/?i=kayit");
			
			try {
				postVerileri = new ArrayList<NameValuePair>(4);
				postVerileri.add(new BasicNameValuePair("Numara", numara
						.getText().toString()));
				postVerileri.add(new BasicNameValuePair("Sifre", sifre.getText()
						.toString()));
				postVerileri.add(new BasicNameValuePair("Email", email.getText()
						.toString()));
				postVerileri.add(new BasicNameValuePair("aygitid", regId));
				
				httppost.setEntity(new UrlEncodedFormEntity(postVerileri));
				
				// BasicResponseHandler returns the body for statuses below 300 and otherwise
				// throws HttpResponseException, a ClientProtocolException, so a server error lands
				// in the first catch.
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String cevap = httpclient.execute(httppost, responseHandler);
				// Dismissal is queued before the success toast or alert, so the UI thread removes
				// the progress dialog first.
				runOnUiThread(new Runnable() {
					public void run() {
					dialog.dismiss();
					}
					});
					// The whole body must be exactly "1" (case aside). A body of "1\n" fails this
					// test and is treated as an error.
					if (cevap.equalsIgnoreCase("1")) {
					runOnUiThread(new Runnable() {
					public void run() {
					    	Toast.makeText(Giris.this, "Giriş Başarılı", Toast.LENGTH_SHORT).show();

					}
					});
					// maclar reads these two extras to choose its start page; both are always set
					// here.
					Intent i = new Intent(this, maclar.class);
					i.putExtra("numara", numara.getText().toString());
					i.putExtra("email", email.getText().toString());
				    startActivity(i);
				    
					} else {
					System.out.println("Yanıt : " + cevap);
					showAlerts();
					
					}
					} catch (ClientProtocolException e) {
						// ClientProtocolException must be caught before IOException because it is
						// a subclass, and the reversed order would not compile. Both handlers
						// prefix the message with "IOException".
						dialog.dismiss();
					e.printStackTrace();
					final String hataMesaji = e.getMessage();
					// runs on a worker thread, so the toast goes to the UI thread
					runOnUiThread(new Runnable() {
					public void run() {
					Toast.makeText(getBaseContext(),
					"IOException "+hataMesaji,
					Toast.LENGTH_LONG).show();
					}
					});
					} catch (IOException e) {
						dialog.dismiss();
					e.printStackTrace();
					final String hataMesaji = e.getMessage();
					runOnUiThread(new Runnable() {
					public void run() {
					Toast.makeText(getBaseContext(),
					"IOException "+hataMesaji,
					Toast.LENGTH_LONG).show();
					}
					});
					}
        }
		/**
		 * Logs in on a worker thread started from onCreate or the login button, sending the
		 * current field values and the given id as aygitid. Unlike kayits, it does not re-read the
		 * registration id. "1" opens maclar; any other body shows the wrong-credentials alert
		 * through showAlert.
		 */
		void login(String kayitid) {
			
		  		
				
        	httpclient = new DefaultHttpClient();
			httppost = new HttpPost(
					"https://www.sunucu.example/android/iddaa/?i=giris");
			try {
				postVerileri = new ArrayList<NameValuePair>(4);
				postVerileri.add(new BasicNameValuePair("Numara", numara
						.getText().toString()));
				postVerileri.add(new BasicNameValuePair("Sifre", sifre.getText()
						.toString()));
				postVerileri.add(new BasicNameValuePair("Email",email.getText()
						.toString()));
				postVerileri.add(new BasicNameValuePair("aygitid", kayitid));
				
				
				
				httppost.setEntity(new UrlEncodedFormEntity(postVerileri));
				ResponseHandler<String> responseHandler = new BasicResponseHandler();
				String cevap = httpclient.execute(httppost, responseHandler);
				runOnUiThread(new Runnable() {
					public void run() {
					dialog.dismiss();
					}
					});
					if (cevap.equalsIgnoreCase("1")) {
					runOnUiThread(new Runnable() {
					public void run() {
					    	Toast.makeText(Giris.this, "Giriş Başarılı", Toast.LENGTH_SHORT).show();

					}
					});
					Intent i = new Intent(this, maclar.class);
					i.putExtra("numara", numara.getText().toString());
					i.putExtra("email", email.getText().toString());
					startActivity(i);
				    
					} else {
					System.out.println("Yanıt : " + cevap);
					showAlert();
					
					}
					} catch (ClientProtocolException e) {
						dialog.dismiss();
					e.printStackTrace();
					final String hataMesaji = e.getMessage();
					// runs on a worker thread, so the toast goes to the UI thread
					runOnUiThread(new Runnable() {
					public void run() {
					Toast.makeText(getBaseContext(),
					"IOException "+hataMesaji,
					Toast.LENGTH_LONG).show();
					}
					});
					} catch (IOException e) {
						dialog.dismiss();
					e.printStackTrace();
					final String hataMesaji = e.getMessage();
					runOnUiThread(new Runnable() {
					public void run() {
					Toast.makeText(getBaseContext(),
					"IOException "+hataMesaji,
					Toast.LENGTH_LONG).show();
					}
					});
					}
        }

		
		/**
		 * Callable from any thread, because the dialog is built and shown inside runOnUiThread.
		 * setCancelable(false) means only OK closes it, and the OK listener adds nothing beyond
		 * that dismissal.
		 */
		public void showAlert() {
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(Giris.this);
					builder.setTitle("Giriş Hatası.");
					builder.setMessage("Kullanıcı adı veya şifre hatalı.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {

										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
		}
		/**
		 * Registration counterpart of showAlert, shown when kayits gets any body other than "1".
		 */
		public void showAlerts() {
			runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(Giris.this);
					builder.setTitle("Kayıt Hatası.");
					builder.setMessage("Kullanıcı daha önce kayıt olmuş.")
							.setCancelable(false)
							.setPositiveButton("OK", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int id) {

										}
									});
					AlertDialog alert = builder.create();
					alert.show();
				}
			});
		}
		
		@Override
		public void onStart() {
		    super.onStart();
		    // The activityStart/activityStop pair lets EasyTracker record this screen's visit;
		    // both calls are needed.
		    EasyTracker.getInstance(this).activityStart(this);
		   }
			 
		   @Override
		   public void onStop() {
		    super.onStop();
		    EasyTracker.getInstance(this).activityStop(this);
		   }

}
