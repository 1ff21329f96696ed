/*
 * Receives one location fix: type code, longitude, latitude, address and description.
 */
package cn.ralletec.location;

public interface LocationCallback {
    void reportLocation( int locationType,String lng, String lat, String addrStr,
                                 String locationDescribe
    );
}
