/*
 * Binds the activity's @BindView fields. The constructor finds each view in source by id, checks
 * its type and stores it in the matching field, and unbind sets those fields back to null.
 * ButterKnife.bind in the activity's onCreate returns this object as the Unbinder that onDestroy
 * calls.
 */
package com.dalnovex.market.stayStore.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.dalnovex.market.supermarket.R;

public class DetailAddressTmpActivity_ViewBinding implements Unbinder {
  private DetailAddressTmpActivity target;

  /**
   * Every lookup is required. A missing view, or one of another class, stops binding with an
   * exception whose message names the field, for example "field 'mapView'".
   */
  public DetailAddressTmpActivity_ViewBinding(DetailAddressTmpActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.common_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'txtTitle'", TextView.class);
    target.txtSubmit = Utils.findRequiredViewAsType(source, R.id.common_right, "field 'txtSubmit'", TextView.class);
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_detail_address, "field 'edtAddress'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", ImageButton.class);
    target.txtFloor01 = Utils.findRequiredViewAsType(source, R.id.floor01, "field 'txtFloor01'", TextView.class);
    target.txtFloor02 = Utils.findRequiredViewAsType(source, R.id.floor02, "field 'txtFloor02'", TextView.class);
    target.txtFloor03 = Utils.findRequiredViewAsType(source, R.id.floor03, "field 'txtFloor03'", TextView.class);
    target.edtFloorOther = Utils.findRequiredViewAsType(source, R.id.floor_other, "field 'edtFloorOther'", EditText.class);
    target.edtDoorNum = Utils.findRequiredViewAsType(source, R.id.door_num, "field 'edtDoorNum'", EditText.class);
    target.imgBack2Location = Utils.findRequiredViewAsType(source, R.id.img_back_to_location, "field 'imgBack2Location'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.recordStroe_scrollview, "field 'scrollView'", ScrollView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    DetailAddressTmpActivity target = this.target;
    // Allowed only once: the target reference is cleared before the fields, so a second call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirteen fields the constructor set. floorViews, which still holds the three
    // floor buttons, is not touched.
    target.btnBack = null;
    target.txtTitle = null;
    target.txtSubmit = null;
    target.edtAddress = null;
    target.btnSearch = null;
    target.txtFloor01 = null;
    target.txtFloor02 = null;
    target.txtFloor03 = null;
    target.edtFloorOther = null;
    target.edtDoorNum = null;
    target.imgBack2Location = null;
    target.scrollView = null;
    target.mapView = null;
  }
}
