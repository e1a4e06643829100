/*
 * Maps Wi-Fi security modes between integer keys and display strings, and reads the mode of a
 * saved network from WifiManager's configured networks. getWifiPasswordModelKeyByValue turns a
 * display string into its key and falls back to Key_DEFAULT. Both lookup methods scan
 * getConfiguredNetworks for the entry whose unquoted SSID and networkId match. They then classify
 * it by allowedKeyManagement: WPA_PSK gives the WPA/WPA2 AES string, EAP or 802.1X gives the
 * default string, and NONE gives OPEN or WEP depending on wepKeys. The _Connected variant takes
 * the SSID and networkId from the current connection. Key numbers do not follow the string order;
 * for example, WPA2 AES is 3 and WPA AES is 5.
 */
package igs.android.protocol.bluetooth.constants;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiPasswordModel {
	
	/** int default */
	public static final int Key_DEFAULT = 0;
	/** int OPEN */
	public static final int Key_OPEN = 1;
	/** int WEP */
	public static final int Key_WEP = 2;
	/** int WPA AES */
	public static final int Key_WPA_AES = 5;
	/** int WPA TKIP */
	public static final int Key_WPA_TKIP = 6;
	/** int WPA2 AES */
	public static final int Key_WPA2_AES = 3;
	/** int WPA2 TKIP */
	public static final int Key_WPA2_TKIP = 4;
	/** int WPA/WPA2 AES */
	public static final int Key_WPA_WPA2_AES = 7;
	/** int WPA/WPA2 TKIP */
	public static final int Key_WPA_WPA2_TKIP = 8;
	/** String default */
	public static final String Value_DEFAULT = "缺省";
	/** String OPEN */
	public static final String Value_OPEN = "OPEN";
	/** String WEP */
	public static final String Value_WEP = "WEP";
	/** String WPA2 AES */
	public static final String Value_WPA2_AES = "WPA2 AES";
	/** String WPA2 TKIP */
	public static final String Value_WPA2_TKIP = "WPA2 TKIP";
	/** String WPA AES */
	public static final String Value_WPA_AES = "WPA AES";
	/** String WPA TKIP */
	public static final String Value_WPA_TKIP = "WPA TKIP";
	/** String WPA/WPA2 AES */
	public static final String Value_WPA_WPA2_AES = "WPA/WPA2 AES";
	/** String WPA/WPA2 TKIP */
	public static final String Value_WPA_WPA2_TKIP = "WPA/WPA2 TKIP";
	
	/**
	 * Compares with equals, so a null value throws NullPointerException. An unknown string such as
	 * "WPA3" falls through every branch and yields Key_DEFAULT (0).
	 */
	public static int getWifiPasswordModelKeyByValue(String value) {
		int key = Key_DEFAULT;
		
		if(value.equals(Value_DEFAULT))
			key = Key_DEFAULT;
		else if(value.equals(Value_OPEN))
			key = Key_OPEN;
		else if(value.equals(Value_WEP))
			key = Key_WEP;
		else if(value.equals(Value_WPA2_AES))
			key = Key_WPA2_AES;
		else if(value.equals(Value_WPA2_TKIP))
			key = Key_WPA2_TKIP;
		else if(value.equals(Value_WPA_AES))
			key = Key_WPA_AES;
		else if(value.equals(Value_WPA_TKIP))
			key = Key_WPA_TKIP;
		else if(value.equals(Value_WPA_WPA2_AES))
			key = Key_WPA_WPA2_AES;
		else if(value.equals(Value_WPA_WPA2_TKIP))
			key = Key_WPA_WPA2_TKIP;
		
		return key;
	}
	
	/**
	 * ssid is compared without quotes, e.g. "Home" matches a stored SSID of \"Home\". Returns
	 * Value_DEFAULT when the list is null or no entry matches.
	 */
	public static String getWifiPasswordModel(WifiManager wifiManager, String ssid, int networkId) {
		String result = Value_DEFAULT;
		List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
		
		if (configuredNetworks != null) {
			for (WifiConfiguration existingConfig : configuredNetworks) {
				// Both name and networkId must match, so saved entries with the same SSID are told
				// apart by id.
				if (ssid.equals(existingConfig.SSID.replace("\"", ""))
						&& networkId == existingConfig.networkId) {
					// WPA_PSK is checked first and reported as WPA/WPA2 AES without looking at the
					// configured ciphers.
					if(existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
						result = Value_WPA_WPA2_AES;
                    } else if(existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                                || existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)){
                    	result = Value_DEFAULT;
                    } else if(existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)){
						// With no key management, any non-null wepKeys slot marks the network WEP;
						// otherwise it is open.
						String wepKey = Value_OPEN;
						for(int i=0;i<existingConfig.wepKeys.length;i++){
							if(existingConfig.wepKeys[i] != null){
								wepKey = Value_WEP;
								break;
							}
						}
						result = wepKey;
					}
					// Stops at the first matching entry; if none of the checked key management
					// bits is set, Value_DEFAULT is kept.
					break;
				}
			}
		}
		
		return result;
	}

	/**
	 * Same classification as getWifiPasswordModel, using the SSID and networkId that
	 * getConnectionInfo reports.
	 */
	public static String getWifiPasswordModel_Connected(Context context) {

		String result = Value_DEFAULT;

		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

		WifiInfo wifiInfo = wifiManager.getConnectionInfo();

		List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

		// getSSID can return the name wrapped in double quotes, so they are stripped to match the
		// unquoted configuration SSID.
		String ssid = wifiInfo.getSSID().replace("\"", "");

		// This loop mirrors getWifiPasswordModel; keep both classifications in step when changing
		// either.
		for (WifiConfiguration existingConfig : configuredNetworks) {
			if (ssid.equals(existingConfig.SSID.replace("\"", ""))
					&& wifiInfo.getNetworkId() == existingConfig.networkId) {

				if (existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
					result = Value_WPA_WPA2_AES;
				} else if (existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
						|| existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
					result = Value_DEFAULT;
				} else if (existingConfig.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
					String wepKey = Value_OPEN;
					for (int i = 0; i < existingConfig.wepKeys.length; i++) {
						if (existingConfig.wepKeys[i] != null) {
							wepKey = Value_WEP;
							break;
						}
					}
					result = wepKey;
				}
				break;
			}
		}

		return result;
	}
	
}
