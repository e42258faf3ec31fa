// Stand-in for Baidu's location SDK fix (Baidu's SDK is served by no registry here): a position with
// its address, as the stand-in LocationClient hands it out from its setting.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Every fix reports TypeGpsLocation, a fixed 10 m radius, zero altitude, speed, direction and
 * satellites, and a null POI list, where Baidu's SDK fills these from the real fix; the time is
 * when the object was built, and getAddrStr joins country, province, city and district.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final double latitude;
    private final double longitude;
    private final String country;
    private final String province;
    private final String city;
    private final String district;
    private final String describe;
    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());

    public BDLocation(double latitude, double longitude, String country, String province, String city,
                      String district, String describe) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.country = country;
        this.province = province;
        this.city = city;
        this.district = district;
        this.describe = describe;
    }

    /** "lat,lng[,country,province,city,district,describe]" as the system property baidu.location holds it. */
    static BDLocation parse(String text) {
        String[] parts = text.split(",", -1);
        String[] address = new String[5];
        for (int i = 0; i < address.length; i++) {
            address[i] = parts.length > i + 2 ? parts[i + 2].trim() : "";
        }
        return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                address[0], address[1], address[2], address[3], address[4]);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return 0;
    }

    public float getRadius() {
        return 10f;
    }

    public float getSpeed() {
        return 0f;
    }

    public float getDirection() {
        return 0f;
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public int getOperators() {
        return 0;
    }

    public String getTime() {
        return time;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocationDescribe() {
        return describe;
    }

    public String getAddrStr() {
        return country + province + city + district;
    }

    public List<Poi> getPoiList() {
        return null;
    }
}
