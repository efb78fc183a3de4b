package com.brasalix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/* @Activity
 *  Activity con un WebView que carga las páginas locales de www y expone una interfaz
 *  para la comunicación entre JavaScript y el sistema Android.
 */

    public class MainActivity extends Activity implements AndroidToJsInterface{
    
    private WebView browser;		
	private GpsRed gps; // instanciación de la clase GpsRed agregar es servicio GPS
    
    private static final String TAG = "MyActivity";
    /**
     * Stay at 0.0 until a fix is read; with no fix nothing is sent to JavaScript.
     */
    private double latitud = 0.0;
	private double longitud = 0.0;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Esto permite almacenar las cookies en los archivos
		// File scheme cookies must be set before any WebView exists, so this comes before the layout.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			// The check is strictly greater than 11, so API 11 itself skips the cookie setup.
			CookieManager.setAcceptFileSchemeCookies(true);

			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.acceptCookie();
		}

        setContentView(R.layout.activity_main);
        int duration = Toast.LENGTH_LONG;
        // Only warns the user. The local pages load whether or not a network is connected.
        if (! haveNetworkConnection()) {
	    	Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_access), duration);
	    	toast.show();
	    }
        
        //Preparamos WebView - load the page with the user interface into it	
		browser=findViewById(R.id.webkit);
		
		/* This setWebViewClient gives callback events, lets you handle loading errors and form submissions and generally 
		 manage the view. */
		browser.setWebViewClient(new webViewClient());
		
		/* clear the resource cache to kill any local copies of the file. */
		browser.clearCache(true);
		
		/* Removes hardware acceleration, which should fix the problem 
		  Could be used the appropriate if there are compatibility issues why hardware 
		  acceleration is requested. The legacy graphics pipeline can be re-enabled 
		  as well, by specifying a layer type of LAYER_TYPE_SOFTWARE*/
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)	{
			// Forces software rendering for the WebView on API 11 and above.
			browser.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		//This enables you to process all the scripts in the loaded pages
		browser.getSettings().setJavaScriptEnabled(true);
		
		//Habilitar can access javascript inside the loaded html.
    	browser.addJavascriptInterface(this, "jsNativeInterface");
    	
    	//Las barras de desplazamiento se superponen fuera del área de contenido
    	browser.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    	
    	//Establezca el contenido web para un archivo interno: carga de una carpeta llamada www dentro de una carpeta de activos.
    	//Carga en el navegador la URL que le pasemos como parámetro.
    	browser.loadUrl("file:///android_asset/www/android.html");
    }

	@Override

		public void onBackPressed() {
		
		String pg = browser.getTitle();
		if ("BrasaLix_Help".equals(pg) || "BrasaLix_Tools".equals(pg) || "BrasaLix_Search".equals(pg) || 
				"BrasaLix_area_select".equals(pg)|| "BrasaLix_location_select".equals(pg)|| "BrasaLix_event_select".equals(pg))  {
			
		// Help, tools, search and the select pages go back to the main page instead of leaving the
		// activity.
		browser.loadUrl("file:///android_asset/www/android.html");
		
		        } 
		else if  ("BrasaLix_area_ABC".equals(pg)|| "BrasaLix_location_ABC".equals(pg)|| "BrasaLix_event_ABC".equals(pg))  {
			// The ABC listing pages go back to pag2.html.
			browser.loadUrl("file:///android_asset/www/pag2.html");
		} else {
			    browser.clearCache(true);
			    // Any other title clears the cache and follows the default back behaviour.
			    super.onBackPressed();
		}
	
}


	/****************************************************************************************
	 * * This code is called from JavaScript
	 ****************************************************************************************/ 	
     @Override
     @JavascriptInterface
    public void geolocalizacion()
     {
    	// JavaScript calls in on the bridge's thread; location, WebView, toast and dialog need the UI thread.
    	runOnUiThread(new Runnable() { public void run() {
    	// A new GpsRed is built on each call from JavaScript and reads the last known location in
    	// its constructor; the previous one stops its updates first.
    	if (gps != null) gps.stopUsingGPS();
    	gps = new GpsRed(MainActivity.this);	
    	//check if GPS enabled
        if(gps.puedeObtenerUbicacion() && gps.ubicacion != null){    
        	latitud = gps.getLatitud();
        	longitud = gps.getLongitud();
        	
        	// The format is latitude;longitude. For example, 40.4168 and -3.7038 give
        	// "40.4168;-3.7038". Very small values use Java's exponent form, such as 1.0E-4.
        	String coord = String.valueOf(latitud) + ";" + String.valueOf(longitud); 
        				
        	// se debe pasar como parametro en la llamada Javascript function ('"+coord+"')"
        		browser.loadUrl("javascript:callFromAndroidToJS('"+coord+"')");
        				
			Toast.makeText(getApplicationContext(), "Lat: " + latitud + "\nLong: " + longitud, Toast.LENGTH_LONG).show();
			
        }else if(!gps.puedeObtenerUbicacion()){
        	//se puede preguntar al usuario para activar GPS
        	gps.mostrarDialogosAlerta();
        } 	
    	} });
    } //fns geolocalizacion ends here

	@Override
	protected void onDestroy() {
		// The last call's location updates end with the screen.
		if (gps != null) gps.stopUsingGPS();
		super.onDestroy();
	}
    	 

	 /**
	  * Returns true only when a network of type WIFI or MOBILE is connected. Other types are
	  * ignored, and an empty array gives false.
	  */
	 private boolean haveNetworkConnection() {
		    /* Tengo dos variables locales de tipo booleano que serán la salida del método, 
		     * la haveConnectedWifi y la haveConnectedMobile
		     */
		    boolean haveConnectedWifi = false;
		    boolean haveConnectedMobile = false;
		/*Una referencia al sistema servicio de gestión de la conectividad
		 *Constante de servicio del sistema se puede utilizar con 
		 *Context.getSystemService (Context.CONNECTIVITY_SERVICE) para 
		 * obtener una instancia de esta clase.
		 */
		    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		    
		    /*Devuelve detalles acerca de todas las conexiones de red.
		     *An array de NetworkInfo para todas las redes posibles, 
		     *empty if no networks do exist
		     *Requires Permission: ACCESS_NETWORK_STATE.
		     */
		    NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		    
		  //Una detallada descripción del estado de una interfaz de red en particular. 
		    //Variable local netInfo es de tipo NetworkInfo
		    for (NetworkInfo ni : netInfo) {
		    	//Devuelve una cadena legible ("WIFI": "MOBILE")
		        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
		    	//Devuelve el estado de conectividad general de esta red
		        if (ni.isConnected())
		            haveConnectedWifi = true;
		       	//Devuelve una cadena legible ("WIFI": "MOBILE")
		        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
		        //Devuelve el estado de conectividad general de esta red
		        if (ni.isConnected())
		            haveConnectedMobile = true;
		    }
		    //El método devuelve true si hay conexión WiFi o conexión de telefonía móvil
		    return haveConnectedWifi || haveConnectedMobile;		
		    }

/*	
 * Web page is loaded inside the same Activity. 
 * Los enlaces http se abren en el navegador externo; el resto se carga en el WebView.
 * */

	@SuppressWarnings("deprecation")
	public class webViewClient extends WebViewClient{
			@Override
	
		        public boolean shouldOverrideUrlLoading(WebView view, String url) {
				       // Expects a url of at least four characters. Anything starting with "http",
				       // including https, opens in an external app.
				       String result = url.substring(0, 4);
				       if ("http".equals(result)){
						Intent Itweb = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				        startActivity(Itweb);
						
					} else {
						// Other schemes, such as file: and javascript:, stay inside this WebView.
						view.loadUrl(url);
					}
					// Returning true stops the WebView from loading the url itself, since both
					// branches handle it here.
					return true;
				}
			
		}


}
