/*
 * Device ids that banner and interstitial requests add as test devices.
 */
package ads.config;

import java.util.ArrayList;
import java.util.List;

public class TestDevices {
	public static List<String> devices=new ArrayList<String>();
}
