/*
 * ButterKnife view binding for RecordStoreTmpFragment. The constructor finds each view by id in
 * the given root and assigns it to the matching fragment field. unbind clears those fields once
 * the views are no longer in use. The fragment's fields must be non-private for these direct
 * assignments.
 */
package com.dalnovex.market.stayStore.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnovex.market.supermarket.R;
import com.dalnovex.market.ui.widget.GridView4Scroll;

public class RecordStoreTmpFragment_ViewBinding implements Unbinder {
  private RecordStoreTmpFragment target;

  public RecordStoreTmpFragment_ViewBinding(RecordStoreTmpFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type. The
    // quoted text names the field in that error message.
    target.edtOffstoreName = Utils.findRequiredViewAsType(source, R.id.name, "field 'edtOffstoreName'", EditText.class);
    target.txtOffstoreClassify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'txtOffstoreClassify'", TextView.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.address1, "field 'txtArea'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.btn_detail_address, "field 'txtAddress'", TextView.class);
    // This id comes from the com.dalnovex.zxing R class, not the app's own R, so the layout must use
    // that module's gridview id.
    target.gvImages = Utils.findRequiredViewAsType(source, com.dalnovex.zxing.R.id.gridview, "field 'gvImages'", GridView4Scroll.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'btnSubmit'", Button.class);
    target.edtContactsName = Utils.findRequiredViewAsType(source, R.id.contacts_name, "field 'edtContactsName'", EditText.class);
    // The field names are used exactly as declared on the fragment, so renaming one there needs
    // the same change here.
    target.edtContextsPhone = Utils.findRequiredViewAsType(source, R.id.contacts_phone, "field 'edtContextsPhone'", EditText.class);
    target.edtContactsWeichat = Utils.findRequiredViewAsType(source, R.id.contacts_weichat, "field 'edtContactsWeichat'", EditText.class);
    target.edtContactQQ = Utils.findRequiredViewAsType(source, R.id.contacts_qq, "field 'edtContactQQ'", EditText.class);
    target.edtDes = Utils.findRequiredViewAsType(source, R.id.description, "field 'edtDes'", EditText.class);
  }

  @Override
  public void unbind() {
    RecordStoreTmpFragment target = this.target;
    // A second call fails fast, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that state is already set when they are nulled.
    this.target = null;

    target.edtOffstoreName = null;
    target.txtOffstoreClassify = null;
    target.txtArea = null;
    target.txtAddress = null;
    target.gvImages = null;
    target.btnSubmit = null;
    target.edtContactsName = null;
    target.edtContextsPhone = null;
    target.edtContactsWeichat = null;
    target.edtContactQQ = null;
    target.edtDes = null;
  }
}
