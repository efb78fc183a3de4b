package com.brasalix;

import android.app.AlertDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;

/**
 * Built directly with a Context rather than started as a service. The listener callbacks are
 * empty, so the position only changes when obtenerUbicacion runs.
 */
public class GpsRed extends Service implements LocationListener {
    private final Context mContext;
    // Estado via GPS
    boolean gpsHabilitado = false;
    // Estado red
    boolean redHabilitada = false; 
    // Estado: hay algún proveedor para obtener la ubicación
    boolean puedeObtenerUbicacion = false; 
    // La ubicación
    Location ubicacion; 
    // La latitud
    double latitud; 
    // La longitud
	double longitud; 
    //La distancia mínima en metros en que se necesita cambiar las actualizaciones
	private static final long MIN_DISTANCIA_CAMBIO_ACTUALIZACIONES = 10; 
    // El tiempo mínimo entre las actualizaciones en milisegundos
    private static final long MIN_TIEMPO_ENTRE_ACTUALIZACIONES = 1000 * 60 * 1; 
    //declaración para la clase LocationManager
    protected LocationManager ubicacionMng;
	public GpsRed(Context context) {
        this.mContext = context;
        // Reads the location right away, so a new instance already holds the last known fix, if
        // any.
        obtenerUbicacion();
    }
	
	public Location obtenerUbicacion() {
        try {
        	ubicacionMng = (LocationManager) mContext
                    .getSystemService(LOCATION_SERVICE);   
            // se obtiene el estado GPS
            //getting GPS status
            gpsHabilitado = ubicacionMng.isProviderEnabled(LocationManager.GPS_PROVIDER);
            // se obtiene el estado de red
            // getting network status
            redHabilitada = ubicacionMng
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
 
            if (!gpsHabilitado && !redHabilitada) {
                // si ningún proveedor de la ubicación está disponible no se puede obtener una ubicación
            }
            else {
                // True as soon as either provider is enabled, even without a fix. In that case
                // latitud and longitud stay at 0.0.
                this.puedeObtenerUbicacion = true;
                // Primero obtener ubicación de la red
                // First get location from Network Provider
                if (redHabilitada) {
                    // Registers this object for updates at most every 60000 ms (1000 * 60 * 1) and
                    // 10 m. The registration stays until stopUsingGPS is called.
                    ubicacionMng.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIEMPO_ENTRE_ACTUALIZACIONES,
                            MIN_DISTANCIA_CAMBIO_ACTUALIZACIONES, this);
                    if (ubicacionMng != null) {
                        ubicacion = ubicacionMng
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                       // actualizamos latitud y longitud
                        // updating latitude and longitude
                        if (ubicacion != null) {
                            latitud = ubicacion.getLatitude();
                            longitud = ubicacion.getLongitude();
                        }
                    }
                }
                // si el GPS se activa obtenemos la latitud / longitud utilizando los servicios
                // If GPS enabled, get latitud/longitud using GPS Services
                if (gpsHabilitado) {
                    // GPS is only asked when the network gave no last known location, so a network
                    // fix always takes precedence.
                    if (ubicacion == null) {
                        ubicacionMng.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIEMPO_ENTRE_ACTUALIZACIONES,
                                MIN_DISTANCIA_CAMBIO_ACTUALIZACIONES, this);
                        if (ubicacionMng != null) {
                            ubicacion = ubicacionMng
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (ubicacion != null) {
                                latitud = ubicacion.getLatitude();
                                longitud = ubicacion.getLongitude();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception, such as a SecurityException when location permission is missing, is
            // only printed. The method then returns whatever ubicacion already held.
            e.printStackTrace();
        }
        // May be null when neither provider had a cached fix.
        return ubicacion;
    }
	/**
     * Detenga el uso del servicio de GPS
     * */
    public void stopUsingGPS(){
        // Removes this listener from every provider it was registered with.
        if(ubicacionMng != null){
            ubicacionMng.removeUpdates(GpsRed.this);
        }       
    }
 
    /**
     * Función para obtener latitud
     * */
	
	public double getLatitud(){
		 // Returns 0.0 if no fix was ever obtained, which cannot be told apart from a real
		 // position at latitude 0.
		 if(ubicacion != null){
	            latitud = ubicacion.getLatitude();
	        }       
        // devolvemos la latitud
        // return latitude
        return latitud;
    }
 
    /**
     * Función para obtener longitud
     * */ 
    
    public double getLongitud(){
        if(ubicacion != null){
            longitud = ubicacion.getLongitude();
        }       
        // Por lo tanto podemos devolver la longitud
        // return longitude
        return longitud;
    }
 
    /**
     * Función para verificar gps / wifi habilitado
     * @return booleano
     * */
    public boolean puedeObtenerUbicacion() {
        return this.puedeObtenerUbicacion;
    }
     
    /**
     * Función para mostrar el cuadro de configuración
     * De forma predeterminada una alerta mostrará en la pantalla del dispositivo para que el usuario pueda activar la red provisiones
     * On pressing Settings mostrará un menú del sistema operativo Android con ajustes opción
     * Al presionar Cancelar sólo se cierra el cuadro de diálogo.
     * */
    public void mostrarDialogosAlerta(){
        // mContext must be able to show windows, such as an Activity, for the dialog to display.
        AlertDialog.Builder dialogoAlerta = new AlertDialog.Builder(mContext);
        // Título de AlertDialog
        dialogoAlerta.setTitle("GPS ajustes");
      // configurar mensaje del cuadro de diálogo
        dialogoAlerta.setMessage("GPS no está habilitado. ¿Quieres ir al menú de ajustes?");
        // Botón configuraciones
        dialogoAlerta.setPositiveButton("Ajustes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which) {
                // navegar a la pantalla de configuración del sistema
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                mContext.startActivity(intent);
            }
        });
        // botón cancelar
        // On pressing cancel button
        dialogoAlerta.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogo, int which) {
            dialogo.cancel();
            }
        });
        // Showing Alert Message
        dialogoAlerta.show();
    }

/**
 * Delivered updates are ignored, so the registered listener never refreshes ubicacion.
 */
@Override
public void onLocationChanged(Location ubicacion) {
}
 
@Override
public void onProviderDisabled(String proveedor) {
}
 
@Override
public void onProviderEnabled(String proveedor) {
}
 
@Override
public void onStatusChanged(String proveedor, int estado, Bundle extras) {
}
 
@Override
public IBinder onBind(Intent arg0) {
    // Binding is not supported.
    return null;
}


}
