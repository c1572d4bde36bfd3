/*
 * Replaces NativeActivity.onCreate during tests so that UnityPlayerNativeActivity can go through
 * setup. The reflector declared for Activity with direct = true calls Activity's own onCreate on
 * the real object, bypassing shadows, so the rest of Activity's creation still runs when
 * subclasses call super.onCreate.
 */
package com.mellario.baojixiaoguaiwu;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/** NativeActivity.onCreate needs Android's class loader: under Robolectric, Activity.onCreate runs in its place. */
@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity realActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		reflector(ActivityReflector.class, realActivity).onCreate(savedInstanceState);
	}

	@ForType(value = Activity.class, direct = true)
	interface ActivityReflector {
		void onCreate(Bundle savedInstanceState);
	}
}
