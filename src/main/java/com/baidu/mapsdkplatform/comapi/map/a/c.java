/*
 * Manages a trace overlay on a map view. A constructor creates the overlay object and adds it to
 * either a surface view or a texture view, and records which kind in viewType. a() creates the
 * listener f and registers handler e for two engine message ids, so call it before
 * a(TraceOptions), which attaches f to the overlay and queues work on a shared executor. The inner
 * handler turns engine messages into calls on the TraceAnimationListener. c() undoes the
 * registration and the attachment, then sets the flag that d() reports.
 */
package com.baidu.mapsdkplatform.comapi.map.a;

import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.track.TraceAnimationListener;
import com.baidu.mapapi.map.track.TraceOptions;
import com.baidu.mapapi.map.track.TraceOverlay;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.MapSurfaceView;
import com.baidu.platform.comapi.map.MapTextureView;
import com.baidu.platform.comapi.map.af;
import com.baidu.platform.comapi.map.ao;
import com.baidu.platform.comapi.map.aq;
import com.baidu.platform.comapi.util.h;
import com.baidu.platform.comapi.util.i;
import com.baidu.platform.comjni.engine.MessageProxy;

import java.util.ArrayList;
import java.util.List;

public class c {

	/**
	 * 1 means the overlay was added to a surface view and 2 a texture view; c() uses this to pick
	 * the view that removes it.
	 */
	private int viewType = 1;
	com.baidu.mapsdkplatform.comapi.map.a.a a;

	private a e = new a();
	private b f;
	private TraceAnimationListener d;

	private MapTextureView h;
	private MapSurfaceView g;
	com.baidu.mapsdkplatform.comapi.map.c b;

	/**
	 * Volatile so that a thread calling d() sees the flag as soon as c() sets it.
	 */
	private volatile boolean released = false;
	
	public c(MapSurfaceView mapView) {
		// With a null view every field stays null, and the methods that check a then return early.
		if (mapView == null)
			return;

		a = new com.baidu.mapsdkplatform.comapi.map.a.a();
		g = mapView;
		b = mapView.getBaseMap();
		g.addOverlay(a);
		a.SetOverlayShow(true);
		viewType = 1;
	}

	public c(MapTextureView mapView) {
		if (mapView == null)
			return;

		a = new com.baidu.mapsdkplatform.comapi.map.a.a();
		this.h = mapView;
		b = mapView.getBaseMap();
		h.addOverlay(a);
		a.SetOverlayShow(true);
		viewType = 2;
	}

	/**
	 * Releases everything through c() only when both the option and the overlay exist; the result
	 * is false in every case.
	 */
	private boolean a(TraceOverlay option) {
		if (option == null)
			return false;
		if (a == null)
			return false;
		c();
		return false;
	}

	final void b(TraceOverlay traceOverlay) {
		if (traceOverlay == null)
			return;
		if (a == null)
			return;
		// Clears drawn content first, then queues task f with this object and the overlay on the
		// shared executor.
		a.clear();
		i.b().execute(new f(this, traceOverlay));
	}

	final void c(TraceOverlay requet) {
		if (a == null || requet == null) {
			return;
		}

		{
			// Animation settings go to the overlay before the path is added, so the path is drawn
			// with them.
			boolean animate = requet.isAnimate();
			a.a(animate, requet.getAnimationTime(),
					requet.getAnimationDuration(), requet.getAnimationType());
			af pathOverlay = new af(new ao().a(-15794282).b(14));
			pathOverlay.a(d(requet));
			pathOverlay.a(new aq().d(1032).a(requet.getColor()).b(requet.getWidth()));
			// The track-move flag is copied straight from the request onto the path overlay.
			pathOverlay.c = (requet.isTrackMove());
			a.a(pathOverlay);
		}
	}

	/**
	 * Converts each LatLng to a Mercator GeoPoint in input order. Returns null when the overlay or
	 * its point list is null, and an empty list for an empty point list.
	 */
	private List<GeoPoint> d(TraceOverlay overlay) {
		if (overlay == null || overlay.getPoints() == null)
			return null;
		com.baidu.mapapi.model.LatLngBounds.Builder boundsBuild = new com.baidu.mapapi.model.LatLngBounds.Builder();
		List<GeoPoint> mP = new ArrayList<GeoPoint>();
		for (LatLng p : overlay.getPoints()) {
			GeoPoint gp = CoordUtil.ll2mc(p);
			mP.add(gp);
			boundsBuild.include(p);
		}
		return mP;
	}

	
	public TraceOverlay a(TraceOptions requet) {

		if (requet == null) {
			return null;
		}
		TraceOverlay traceOverlay = requet.getOverlay();
		// f is null unless a() ran earlier, and in that case the overlay gets no listener.
		traceOverlay.mListener = f;
		// The overlay is returned at once; the queued task does its work later.
		i.b().execute(new e(this, traceOverlay));
		return traceOverlay;
	}

	public void a() {
		f = new d(this);
		// c() unregisters these same two ids with the same handler.
		MessageProxy.registerMessageHandler(65302, e);
		MessageProxy.registerMessageHandler(65303, e);
	}

	public void a(TraceAnimationListener l) {
		this.d = l;
	}

	public void b() {
		if (a == null)
			return;
		a.clear();
		a.a();
	}

	public void c() {
		MessageProxy.unRegisterMessageHandler(65302, e);
		MessageProxy.unRegisterMessageHandler(65303, e);
		if (viewType == 1 && g != null)
			g.removeOverlay(a);
		else if (viewType == 2 && h != null)
			h.removeOverlay(a);
			
		// Dropping the listener means messages that arrive late produce no callbacks.
		if (d != null)
			d = null;
		released = true;
	}
	
	public boolean d() {
		return released;
	}

	/**
	 * Built with the main looper, so messages are handled there.
	 */
	private class a extends h {
		a() {
			super(Looper.getMainLooper());
		}

		@Override
		public void a(Message msg) {
			if (msg.what == 65302) {
				//界面更新
				if (msg.arg1 > 0 && msg.arg1 <=1000) {
					if (c.this.d != null) {
						c.this.d.onTraceAnimationUpdate(msg.arg1/10);
					}
				}
				// Checked separately from arg1, so a single message can carry both a progress
				// update and the finish signal.
				if (msg.arg2 == 1) {
					if (c.this.d != null) {
						c.this.d.onTraceAnimationFinish();
					}
				}
			} else if (msg.what == 65303){
				// 更新位置信息
				if (c.this.d != null) {
					// Both args are divided by 100 as floats, with arg2 first and arg1 second; for
					// example, 1234567 becomes 12345.67. The result is converted back to LatLng.
					LatLng pos = CoordUtil.mc2ll(new com.baidu.platform.comapi.basestruct.GeoPoint(msg.arg2/100.0F, msg.arg1/100.0F));
					c.this.d.onTraceUpdatePosition(pos);
				}
			}
		}
	}
}
