/*
 * At application start, loads native library megjb and initializes the Utils SDK with a pay-result
 * listener that ignores every result.
 */
package com.mellario.baojixiaoguaiwu;

import android.app.Application;

import com.unicom.dcLoader.Utils;

public class App extends Application {

	@Override
	public void onCreate() {
		System.loadLibrary( "megjb" );
		
		Utils.getInstances().initSDK(this,
				new Utils.UnipayPayResultListener() {
					@Override
					public void PayResult(String paycode, int flag,
							int flag2, String desc) {
					}
				});
	}
}
