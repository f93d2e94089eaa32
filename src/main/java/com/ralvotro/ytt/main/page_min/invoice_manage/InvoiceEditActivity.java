/*
 * Lets the user view and edit invoicing details (a title, tax, bank, address and phone fields,
 * remarks and one licence photo) and posts them to the server as JSON. On start the saved record
 * is fetched through HomeDataLoader, and fillForm copies it into the edits and stateView. Picking
 * an invoice type in stateView decides which labels and optional rows show. The photo is the first
 * entry of images: adding one goes through a permission prompt, the picker, Luban compression and
 * an upload whose returned URL is written into that entry. validateAndSave reads the fields,
 * checks the rules for the chosen type and builds a fresh InvoBean for saveInvoice, keeping the id
 * of the loaded record.
 */
package com.ralvotro.ytt.main.page_min.invoice_manage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gardevan.live.tools.JSONTools;
import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.invo_bean.InvoBean;
import com.ralvotro.ytt.bean.min_bean.XImgsBean;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_min.invoice_manage.view.InvoStateView;
import com.ralvotro.ytt.main_ywy.YwyActivity;
import com.ralvotro.ytt.module.goods.fragment.ImageFdPop;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.GlideImageLoader;

import app.picker.MediaPicker;

import app.style.SelectorStyle;

import com.luck.picture.lib.engine.CompressFileEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.image.ImageListAdapter;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import app.http.ContextResultCallback;

import app.ui.PermissionUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.update2.UserCache;

import app.http.request.HomeDataLoader;

import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import app.http.request.HttpRequests;

/**
 * initListeners needs imageAdapter, which onInitBundle creates, and initData needs the views that
 * initListeners finds, so the base class must call them in that order.
 */
public class InvoiceEditActivity  extends BaseXActivity {

    // 发票类型选择
    private InvoStateView stateView;
    // 第一行 用户基础信息
    private EditText customerNameEdit; // 发票抬头 (括号内必填)
    // 第二行 用户选填信息
    private TextView taxpayerIdLabel;  // 纳税人识别号
    /**
     * Each label below is hidden for type 1 and shown for type 2 by updateStateVisibility, while
     * the text in these edits is required only for type 2 in validateAndSave.
     */
    private EditText taxpayerIdEdit;   // 纳税人识别号 (非必填)
    // 第三行 用户选填信息
    private TextView bankNameLabel;    // 开户行
    private EditText bankNameEdit;     // 开户行 (非必填)
    // 第四行
    private TextView bankAccountLabel; // 开户行账号
    private EditText bankAccountEdit;  // 开户行账号 (非必填)
    // 第五行
    private TextView addressLabel;     // 地址
    private EditText addressEdit;      // 地址 (非必填)
    // 第六行
    private TextView phoneLabel;       // 电话
    private EditText phoneEdit;        // 电话 (非必填)
    // 第七行
    private EditText remarksEdit;      // 备注 (非必填)

    // 图片lyout
    private RecyclerView imageRecycler;
    /**
     * Built in onInitBundle over images, so the adapter and this activity share one list; any
     * change to images needs notifyDataSetChanged to show.
     */
    private ImageListAdapter imageAdapter;
    private LinearLayout imageLayout;  // 营业执照照片 (非必填)
    // 操作lyout
    private TextView toggleOptionalButton; // 切换非必填
    /**
     * Collapsed and expanded only through setOptionalVisible, which keeps the toggle's text in
     * step with it.
     */
    private LinearLayout optionalLayout;   // 非必填内容区域(上面的1,2,3,4,5,6)
    private TextView submitButton;     // 提交按钮

    /**
     * Always holds exactly one entry: the placeholder made with XImgsBean(true), whose imgPath and
     * type are overwritten when a photo is uploaded or loaded.
     */
    private List<XImgsBean> images;
    /**
     * An empty InvoBean until fillForm replaces it with the loaded record; validateAndSave reads
     * only its id, and the type listener writes its type.
     */
    private InvoBean invoice;

    /**
     * Set from the upload response in uploadImage.
     */
    private String uploadedImageUrl = "";



    // 状态提示匹配
    private void updateStateVisibility(int typeValue) {
        // Values other than 1 and 2 leave every view as it is. Type 1 hides the five labels, shows
        // the toggle and collapses the optional rows; type 2 shows the labels, removes the toggle
        // and opens the rows, so they cannot be collapsed while they are required.
        switch (typeValue) {
            case 1: { // 普通
                bankNameLabel.setVisibility(View.GONE);
                bankAccountLabel.setVisibility(View.GONE);
                addressLabel.setVisibility(View.GONE);
                phoneLabel.setVisibility(View.GONE);
                taxpayerIdLabel.setVisibility(View.GONE);
                toggleOptionalButton.setVisibility(View.VISIBLE);
                setOptionalVisible(false);
                break;
            }
            case 2: { // 专票
                bankNameLabel.setVisibility(View.VISIBLE);
                bankAccountLabel.setVisibility(View.VISIBLE);
                addressLabel.setVisibility(View.VISIBLE);
                phoneLabel.setVisibility(View.VISIBLE);
                taxpayerIdLabel.setVisibility(View.VISIBLE);
                toggleOptionalButton.setVisibility(View.GONE);
                setOptionalVisible(true);
                break;
            }
        }
    }

    // 开票额外信息 是否显示?
    private void setOptionalVisible(boolean visible) {
        // 显示/隐藏可选项
        optionalLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // 更新按钮文本
        toggleOptionalButton.setText(visible ? "收起非必填信息" : "展开非必填信息");
    }

    // 获取 - 跳转
    public static void start(Context context) {
        // Opens without the client_id extra, so clientId stays 1 and fillForm keeps the loaded
        // record's type unless that type is 0.
        Intent intent = new Intent(context, InvoiceEditActivity.class);
        context.startActivity(intent);
    }

    // 获取 - 跳转
    public static void startForClient(Context context, int clientId) {
        // With the extra present, fillForm always shows clientId as the type; for example
        // startForClient(ctx, 1) shows type 1 even when the saved record has type 2.
        Intent intent = new Intent(context, InvoiceEditActivity.class);
        intent.putExtra("client_id", clientId);
        context.startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // When neither MainActivity nor YwyActivity is in AppManager's stack, MainActivity is
        // started at tab 0 with type 1 instead of only finishing this screen.
        if (!(AppManager.getInstance().containsActivity(MainActivity.class) || AppManager.getInstance().containsActivity(YwyActivity.class))) {
            MainActivity.startAtTabWithType(this,0,1);
        }else{
            finish();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_invoice_edit;
    }

    /**
     * Defaults to 1 when no client_id extra is given; fillForm may use it as the shown invoice
     * type.
     */
    private int clientId=1;
    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitleVisible(true);
        setTopVisible(true);
        setTitle("发票信息");
        // Read here so that fillForm, which runs only after the network load returns, can use it.
        clientId = getIntent().getIntExtra("client_id", 1);
        invoice = new InvoBean();
        images = new ArrayList<>();
        // The single placeholder slot that the upload, the clear button and fillForm all address
        // as index 0.
        images.add(new XImgsBean(true));
        imageAdapter = new ImageListAdapter(images);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The fetch starts only after the views exist, because its success path fills the edits
        // and stateView.
        loadInvoice();
    }

    @Override
    protected void initData() {
        super.initData();
        stateView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventType, Object... params) {
                // The listener expects the new type as an Integer in params[0]; it is stored on
                // the current invoice and the rows are reshown to match.
                int typeValue = (int) params[0];
                invoice.type = typeValue;
                updateStateVisibility(typeValue);
            }
        });
        toggleOptionalButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Flips on the layout's current visibility, so it works from either starting
                // state, including one left by updateStateVisibility.
                int visibility = optionalLayout.getVisibility();
                if (visibility == View.VISIBLE) {
                    setOptionalVisible(false);
                } else {
                    setOptionalVisible(true);
                }
            }
        });
        imageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.re_prop_add: {
                        onAddImageClick(); // 添加图片
                        break;
                    }
                    case R.id.re_prop_img_lyout: {
                        // The preview opens only when slot 0 holds a path; tapping the empty
                        // placeholder does nothing.
                        if (!CollectionUtils.isEmpty(images)
                                && !TextUtils.isEmpty(images.get(0).imgPath)) {
                            new ImageFdPop(InvoiceEditActivity.this, images.get(0).imgPath).showPopup();
                        }
                        break;
                    }
                    case R.id.re_prop_clear: {
                        // Reset to one fresh placeholder rather than an empty list, since the
                        // upload and fillForm call images.get(0), which would throw on an empty
                        // list.
                        images.clear();
                        images.add(new XImgsBean(true));
                        imageAdapter.notifyDataSetChanged();
                        break;
                    }
                }

            }

        });
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                validateAndSave();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        stateView = findViewById(R.id.invo_state_view);
        // 第一行 用户基础信息
        customerNameEdit = findViewById(R.id.invo_edit_tt); // 发票抬头 (括号内必填)
        // 第二行 用户选填信息
        taxpayerIdEdit = findViewById(R.id.invo_edit_sbh);  // 纳税人识别号 (非必填)
        // 第三行 用户选填信息
        bankNameEdit = findViewById(R.id.invo_edit_khh);     // 开户行
        // 第四行 用户选填信息
        bankAccountEdit = findViewById(R.id.invo_edit_khhzh);  // 开户行账号
        // 第五行 用户选填信息
        addressEdit = findViewById(R.id.invo_edit_dz);      // 地址
        // 第六行 用户选填信息
        phoneEdit = findViewById(R.id.invo_edit_dh);  // 电话
        // 第七行
        remarksEdit = findViewById(R.id.invo_edit_bz);      // 备注 (非必填)
        // 图片
        imageLayout = findViewById(R.id.invo_edit_img_lyout);  // 营业执照照片 (非必填)
        // 操作lyout
        toggleOptionalButton = findViewById(R.id.invo_edit_check); // 非必填切换
        submitButton = findViewById(R.id.invo_edit_ok);     // 提交按钮

        optionalLayout = findViewById(R.id.invo_edit_fbt_lyout);   // 非必填内容区域

        bankNameLabel = findViewById(R.id.invo_edit_khh_x);
        bankAccountLabel = findViewById(R.id.invo_edit_khhzh_x);
        addressLabel = findViewById(R.id.invo_edit_dz_x);
        phoneLabel = findViewById(R.id.invo_edit_dh_x);
        taxpayerIdLabel = findViewById(R.id.invo_edit_sbh_x);

        imageRecycler = findViewById(R.id.invo_imgs_re);
        imageRecycler.setAdapter(imageAdapter);
        // Three columns; nested scrolling is turned off so the grid moves with its scrolling
        // parent rather than scrolling on its own.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        imageRecycler.setNestedScrollingEnabled(false);
    }


    // 请求存储权限
    private void requestStoragePermission() {
        // A rationale dialog appears when the permission library reports one is needed, and the
        // picker opens only when every requested permission is granted; any denial just shows a
        // toast.
        PermissionUtils.forActivity(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new RationaleCallback() {
                    @Override
                    public void onRationaleRequired(ExplainScope requestScope, List<String> permissions) {
                        requestScope.showRequestReasonDialog(permissions, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            pickImage();
                        }else{
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }
    // 按钮事件
    public void onAddImageClick() {
        // Without the permission an explanatory popup comes first and its click starts the
        // request; with it, the request is made directly and its callback goes straight on to
        // pickImage.
        if (!CommonUtils.isAllPermissionsGranted(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})){
            new XXPopup(this,
                    "即将使用相册\n需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermission(); // 请求存储权限
                        }
                    }).showPopup();
        }else{
            requestStoragePermission(); // 请求存储权限
        }

    }



    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImage() {
        // Single mode with min and max both 1 means at most one item reaches onResult, which is
        // why only result.get(0) is read there.
        MediaPicker.create(this)
                .setStyle(SelectorStyle.getDefault())      // 样式
                .setSelectionMode(1)                               // 多选、还是 单选
                .setMaxSelectNum(1)                              // 最大 选 ？ 张图片
                .setMinSelectNum(1)                               // 最小 选 ？ 张图片
                .setImageSpanCount(3)                              // 每行加载 ？ 张
                .setCameraMultiSelect(false)                           // 相机多选
                .setImageEngine(GlideImageLoader.getInstance())// 图片加载引擎
                .setPickerResultCallback(new CompressFileEngine() {
                    // compressCallback 压缩回调
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> pictures, OnKeyValueResultCallbackListener compressCallback) {
                        // 这个时候 图片或者视频 已经选好 可以压缩和加水印 或者前后缀操作↓↓↓↓↓↓
                        Luban.with(context)
                                .load(pictures)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {/*准备压缩*/}
                                    @Override
                                    public void onSuccess(String index, File compressFile) {
                                        // Luban reports each picture under its index key, and the
                                        // compressed file's absolute path is passed back under the
                                        // same key so the picker can match it; ignoreBy(100) makes
                                        // Luban leave files under 100 KB uncompressed.
                                        if (compressCallback != null) {
                                            compressCallback.onCallback(index, compressFile.getAbsolutePath());
                                        }
                                    }
                                    @Override
                                    public void onError(String index, Throwable e) {
                                        if (compressCallback != null) {
                                            compressCallback.onCallback(index, null); // 压缩失败  回调null
                                        }
                                    }
                                }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // 取消选择
                    @Override
                    public void onCancel() {
                        ErrorToast.showErrorText("取消选择");
                    }
                    // 资源选择完成
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (!CollectionUtils.isEmpty(result)){
                            // The path goes to uploadImage; slot 0 is updated only after the
                            // server returns a URL, not when the picture is chosen.
                            String path =result.get(0).getAvailablePath();
                            uploadImage(path);// 图片上传
                        }
                    }
                });
    }

    // 图片上传
    private void uploadImage(String imagePath) {
        // 上传文件
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", String.valueOf(2), new boolean[0]);
        params.put("image[]", new File(imagePath));
        HomeDataLoader.getInstance().uploadPicture(params, new EventListener() {
            @Override
            public void onEvent(int eventType, Object... params) {
                // Only events 19 and 20 are handled, so any other event leaves slot 0 and its
                // previous image unchanged.
                switch (eventType) {
                    case 19:{ // 隐藏加载
                        hideLoading();
                        break;
                    }
                    case 20: { // 上传成功
                        // params[0] must be the URL as a String, or the cast throws.
                        uploadedImageUrl = (String)params[0];
                        // The server URL is shown in the grid and kept in uploadedImageUrl; the
                        // same URL also lands in img_url when the form is saved.
                        images.get(0).imgPath = uploadedImageUrl;
                        // Switches the entry away from the placeholder state it was built with, as
                        // fillForm also does for a loaded img_url.
                        images.get(0).type = false;
                        imageAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
    }



    // 获取开票信息
    public void loadInvoice() {
        showLoading();
        // Only events 18 and 19 are handled; on any other event the form keeps its empty defaults.
        HomeDataLoader.getInstance().getInvoHttp(new EventListener() {
            @Override
            public void onEvent(int eventType, Object... params) {
                switch (eventType) {
                    case 19:{  // 隐藏加载
                        hideLoading();
                        break;
                    }
                    case 18: { // 获取开票信息成功
                        // params[0] is expected to be an InvoBean; fillForm itself returns early
                        // on null or an empty customer_name.
                        InvoBean invoiceImfo = (InvoBean) params[0];
                        fillForm(invoiceImfo);//基础 数据
                        break;
                    }
                }
            }
        });
    }
    // 保存开票信息
    public void saveInvoice(InvoBean invoice) {
        showLoading();
        // The whole InvoBean is serialised, so every field set in validateAndSave is sent,
        // including id 0 when no record was loaded.
        String json = JSONTools.toJSON(invoice);
        HttpRequests.postJsonBody(json,"https://api.store.example/api/user/invoicing", new ContextResultCallback<ApiResponse<Object>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResponse<Object>> response) {
                // Only code 200 in the body counts as success; any other code in an otherwise
                // successful response shows the server's message.
                if (response.body().code==200) {
                    new XXDialogPop(InvoiceEditActivity.this)
                            .withButton("开票信息更新成功",
                                    "确定",
                                    new EventListener() {
                                @Override
                                public void onEvent(int eventType, Object... params) {

                                }
                            })
                            .showPopup();
                }else {
                    ErrorToast.showErrorText(response.body().message);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onFailure(Response<ApiResponse<Object>> response) {
                super.onFailure(response);
                // Shows the parsed body's message when there is one, else a generic message.
                ErrorToast.showErrorText(response.body() != null ? response.body().message : "保存失败");
            }
        });
    }



    // 提交验证
    private void validateAndSave() {
        int stateValue = stateView.getState();
        String customerName = customerNameEdit.getText().toString();  // 发票抬头 (必填)
        String taxpayerId = taxpayerIdEdit.getText().toString();    // 纳税人识别号
        String bankName = bankNameEdit.getText().toString();      // 开户行
        String bankAccount = bankAccountEdit.getText().toString();   // 开户行账号
        String address = addressEdit.getText().toString();       // 地址
        String phone = phoneEdit.getText().toString();         // 电话
        // An empty string is used when the slot has no path, so img_url is always a non-null
        // string when sent.
        String licenseImg = CollectionUtils.isEmpty(images)||TextUtils.isEmpty(images.get(0).imgPath)?"":images.get(0).imgPath;      // 营业执照
        String remarks = remarksEdit.getText().toString();        // 备注

        // 抬头肯定要有
        if (TextUtils.isEmpty(customerName)) {
            ErrorToast.showErrorText("请输入发票抬头");
            return;
        }
        // 专票类型，其余字段均为必填
        if (stateValue == 2) {
           if (TextUtils.isEmpty(taxpayerId)) {
               ErrorToast.showErrorText("请输入纳税人识别号");
               return;
           } else if (TextUtils.isEmpty(bankName)) {
               ErrorToast.showErrorText("请输入开户行");
               return;
           } else if (TextUtils.isEmpty(bankAccount)) {
               ErrorToast.showErrorText("请输入开户行账号");
               return;
           } else if (TextUtils.isEmpty(address)) {
               ErrorToast.showErrorText("请输入地址");
               return;
           } else if (TextUtils.isEmpty(phone)) {
               ErrorToast.showErrorText("请输入电话");
               return;
           }
        }

        // 验证通过，保存数据
        int intId = 0;
        if (invoice !=null){
            if (invoice.id != 0){
                intId = invoice.id;
            }
        }
        // This local shadows the field: a new object is built and sent, while the field keeps the
        // loaded data.
        InvoBean  invoice = new InvoBean();
        invoice.id=intId;
        // The type comes from stateView.getState() rather than from the field that the type
        // listener writes.
        invoice.type=stateValue;
        invoice.customer_name=customerName;
        invoice.taxpayer_identity_number=taxpayerId;
        invoice.open_bank=bankName;
        invoice.account_number=bankAccount;
        invoice.address=address;
        invoice.phone=phone;
        invoice.img_url=licenseImg;
        invoice.remarks=remarks;

        // 保存数据
        saveInvoice(invoice);
    }

    /**
     * Returns early on null or an empty customer_name, leaving the edits, the photo and stateView
     * as they were; otherwise it adopts the record as this.invoice so a later save keeps its id.
     */
    public void fillForm(InvoBean invoice) {
        if (invoice==null||TextUtils.isEmpty(invoice.customer_name)){
            return;
        }
        this.invoice = invoice;
        // 发票抬头 如果无内容 默认是商户名称
        customerNameEdit.setText(TextUtils.isEmpty(invoice.customer_name)? UserCache.getUser().user_info.business_name:invoice.customer_name);
        taxpayerIdEdit.setText(invoice.taxpayer_identity_number);
        bankNameEdit.setText(invoice.open_bank);
        bankAccountEdit.setText(invoice.account_number);
        addressEdit.setText(invoice.address);
        phoneEdit.setText(invoice.phone);
        remarksEdit.setText(invoice.remarks);
        // An empty img_url leaves the slot as it is rather than clearing it.
        if (!TextUtils.isEmpty(invoice.img_url)){ // 图片
            images.get(0).imgPath = invoice.img_url;
            images.get(0).type = false;
            imageAdapter.notifyDataSetChanged();
        }
        // The type shown comes from clientId when the "client_id" extra is passed or the record has
        // no type; otherwise the loaded record's type is kept.
        int shownType = getIntent().hasExtra("client_id") || invoice.type == 0 ? clientId : invoice.type;
        // The chosen type is written back to the record before setState, so the record and the
        // view agree.
        invoice.type = shownType;
        stateView.setState(shownType);
    }

}
