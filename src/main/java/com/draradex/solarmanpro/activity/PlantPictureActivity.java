/*
 * Shows a plant's pictures (at most five) in a three-column grid and keeps them in sync with the
 * server through PlantServiceImpl. A trailing item whose url is "00000" acts as the add button:
 * tapping it opens AddImagePop, and the chosen gallery image or camera photo is cropped by
 * ClipImageActivity, read back from the ImageLoader disk cache and uploaded into a 1-based slot.
 * Long-press starts a drag handled by PlantImageCallback; dropping on the delete bar deletes that
 * slot on the server, and a reorder sends the new slot order. After each upload, delete or reorder
 * finishes, doGetPic reloads the list from the server and rebuilds the grid.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.ginlong.pro.R;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.adapter.PlantPictureAdapter;
import com.draradex.solarmanpro.adapter.SpacesItemDecoration;
import com.draradex.solarmanpro.bean.ClipRequestBean;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;
import com.draradex.solarmanpro.bean.UserBean;
import com.draradex.solarmanpro.clipimage.ClipImageActivity;
import com.draradex.solarmanpro.db.UserDao;
import com.draradex.commonwidget.Dialog.CustomAlertDialog;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.PlantServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetPlantPicRetBean;
import com.draradex.solarmanpro.http.api.retBean.PicRetBean;
import com.draradex.solarmanpro.listener.OnRecyclerItemClickListener;
import com.draradex.solarmanpro.listener.PlantImageCallback;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.JsonUtil;
import com.draradex.solarmanpro.util.LoadImageUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class PlantPictureActivity extends AbstractActivity {

    @BindView(R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.rcvImage)
    RecyclerView rcvImage;

    @BindView(R.id.tvDelete)
    TextView tvDelete;

    @BindView(R.id.lyRoot)
    RelativeLayout lyRoot;

    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    /**
     * Timestamp taken when a picked or captured image comes back; the same value goes into the
     * crop request and later forms the disk cache key, so it must not change between request code
     * 0/1 and request code 2.
     */
    private long imageTime;
    private long plantId;
    /**
     * Counter passed to each crop request, raised by one after every image added in this session.
     */
    private int index = 0;
    /**
     * Server-supplied prefix for picture names; updateRecycleView prepends it to each name and
     * formatPicBean strips it again before sending.
     */
    private String basePicPath = "";
    private UserBean userBean;

    private PlantPictureAdapter mAdapter;
    private ItemTouchHelper itemTouchHelper;
    private PlantImageCallback myCallBack;

    private AddImagePop mPop;
    /**
     * External storage root; the camera writes to a fixed file beneath it, so each new photo
     * overwrites the last one.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * List of grid items; initView hands this same instance to the adapter and the drag callback,
     * and updateRecycleView replaces it and hands the new list to both.
     */
    private List<PhotoWallItemBean> itemBeanList = new ArrayList<>();
    private PlantServiceImpl plantService = null;

    /**
     * Packs the plant id and the starting picture list into the extras that onCreate reads back
     * under the keys "plantId" and "picList".
     */
    public static void startFrom(Activity mActivity, long stationId, ArrayList<PhotoWallItemBean> itemBeanList) {
        Bundle bundle = new Bundle();
        bundle.putLong("plantId", stationId);
        bundle.putParcelableArrayList("picList", itemBeanList);
        AppUtil.startActivity_(mActivity, PlantPictureActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plant_picture_activity);
        ButterKnife.bind(this);

        // Relies on the extras put there by startFrom; a missing plant id becomes -1, which makes
        // every server call below return early.
        Bundle bundle = getIntent().getExtras();
        plantId = bundle.getLong("plantId", -1L);
        itemBeanList = bundle.getParcelableArrayList("picList");

        // A list with more than five pictures is dropped entirely rather than cut down, leaving an
        // empty list that the server reload fills in later.
        if(itemBeanList == null || itemBeanList.size() > 5){
            itemBeanList = new ArrayList<>();
        }
        initView();
    }


    /**
     * Wires the popup, the grid, the drag callback and the click listener around the shared item
     * list, then starts the first server load.
     */
    private void initView() {

        plantService = new PlantServiceImpl(mPActivity);
        userBean = UserDao.getInStance().getUserBean();

        mPop = new AddImagePop(mPActivity);

        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
                // Action type 1 picks from the gallery, type 2 takes a photo; any other type is
                // ignored.
                switch (action.getActionType()) {
                    case 1:
                        startPickImage();
                        break;
                    case 2:
                        startTakePhoto();
                        break;
                }
            }
        });

        if (itemBeanList == null) {
            itemBeanList = new ArrayList<>();
        }
        // The placeholder goes after the pictures so it always renders last and a tap on it opens
        // the add popup.
        itemBeanList.add(new PhotoWallItemBean("00000"));

        mAdapter = new PlantPictureAdapter(mAppContext, itemBeanList);

        // Spacing of 15 dp is converted to pixels for the item decoration.
        int space = MeasureUtil.dip2px(mAppContext, 15);
        rcvImage.addItemDecoration(new SpacesItemDecoration(
                space, true, false, true, false));
        rcvImage.setHasFixedSize(true);
        rcvImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImage.setAdapter(mAdapter);
        myCallBack = new PlantImageCallback(mAdapter, itemBeanList);
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImage);

        rcvImage.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImage) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // Skips taps whose holder has no valid adapter position, such as -1 while an item
                // is being removed or moved.
                if (vh.getAdapterPosition() < 0 || vh.getAdapterPosition() >= mAdapter.getItemCount()){
                    return;
                }
                if ("00000".equals(mAdapter.getDatas().get(vh.getAdapterPosition()).getUrl())) {
                    if (mPop != null) {
                        mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                    }
                } else if (mAdapter != null && mAdapter.getDatas() != null) {
                    // Builds the viewer list from real pictures only; since the placeholder sits
                    // last, the tapped position still matches the same picture in this list.
                    List<String> urls = new ArrayList<>();
                    for (PhotoWallItemBean itemBean : mAdapter.getDatas()) {
                        if (!"00000".equals(itemBean.getUrl())) {
                            urls.add(itemBean.getUrl());
                        }
                    }
                    urls.remove("00000");
                    if (!urls.isEmpty()) {
                        PictureShowActivity.startFrom(mPActivity, urls, vh.getAdapterPosition());
                    }
                }
            }

            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                if(vh.getAdapterPosition() < 0 || vh.getAdapterPosition() >= mAdapter.getItemCount()){
                    return;
                }
                // The placeholder cannot be dragged; real items grow to 1.2 times their size as
                // visual feedback before the drag begins.
                if (!"00000".equals(mAdapter.getDatas().get(vh.getAdapterPosition()).getUrl())) {
                    View itemView = ((PlantPictureAdapter.ViewHolder) vh).itemView;
                    setViewScale(itemView, 1.2f);
                    itemTouchHelper.startDrag(vh);
                }
            }
        });
        myCallBack.setDragListener(new PlantImageCallback.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                // When the callback reports the item is over the delete bar, the bar turns dark
                // red and shows the second tip; otherwise it goes back to the light color and
                // first tip.
                if (delete) {
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_dark);
                    tvDelete.setText(
                            getResources().getString(R.string.plant_picture_delete_tv_tips2));
                } else {
                    tvDelete.setText(
                            getResources().getString(R.string.plant_picture_delete_tv_tips1));
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_light);
                }
            }

            @Override
            public void dragState(boolean isStartDrag) {
                // The delete bar is visible only while a drag is in progress.
                if (isStartDrag) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void deleteSucceed(int position, boolean isMoved) {
                // Server slots are 1-based, so adapter position 0 deletes slot 1.
                deletePlantPic(position + 1, isMoved);
            }

            @Override
            public void moveCompleted() {
                // The new order is sent 300 ms later on a Handler bound to the calling thread's
                // looper; updatePlantPic reads the adapter list at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updatePlantPic();
                    }
                }, 300);
            }
        });
        doGetPic();

    }

    /**
     * Loads the plant's picture record; on success it stores the base path and passes the picture
     * JSON to updateRecycleView. Does nothing when no valid plant id was given.
     */
    private void doGetPic() {
        if (plantId < 0)
            return;
        if (plantService == null)
            plantService = new PlantServiceImpl(mPActivity);

        plantService.getPlantPic(plantId).subscribe(new CommonSubscriber<GetPlantPicRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetPlantPicRetBean response) {

                if (response != null) {
                    basePicPath = response.getPath();
                    updateRecycleView(response.getPic());
                }
            }
        });
    }

    /**
     * Parses the JSON into pic_1 to pic_5 and adds one item per non-empty slot, in slot order.
     * Empty slots are skipped, so pictures close up: with only pic_1 and pic_3 set, the list holds
     * two pictures plus the placeholder. Nothing changes unless both the JSON and the base path
     * are present.
     */
    private void updateRecycleView(String retJson) {
        if (TextUtils.isEmpty(retJson) || TextUtils.isEmpty(basePicPath)) {
            return;
        }
        PicRetBean mPicRetBean = JsonUtil.parseObject(retJson, PicRetBean.class, false, false);
        itemBeanList = new ArrayList<>();
        if (mPicRetBean != null && StringUtil.isStringValueValid(mPicRetBean.getPic_1())) {
            itemBeanList.add(new PhotoWallItemBean(basePicPath + mPicRetBean.getPic_1()));
        }
        if (mPicRetBean != null && StringUtil.isStringValueValid(mPicRetBean.getPic_2())) {
            itemBeanList.add(new PhotoWallItemBean(basePicPath + mPicRetBean.getPic_2()));
        }
        if (mPicRetBean != null && StringUtil.isStringValueValid(mPicRetBean.getPic_3())) {
            itemBeanList.add(new PhotoWallItemBean(basePicPath + mPicRetBean.getPic_3()));
        }
        if (mPicRetBean != null && StringUtil.isStringValueValid(mPicRetBean.getPic_4())) {
            itemBeanList.add(new PhotoWallItemBean(basePicPath + mPicRetBean.getPic_4()));
        }
        if (mPicRetBean != null && StringUtil.isStringValueValid(mPicRetBean.getPic_5())) {
            itemBeanList.add(new PhotoWallItemBean(basePicPath + mPicRetBean.getPic_5()));
        }
        // The add placeholder appears only while fewer than five pictures are shown.
        if (itemBeanList.size() < 5) {
            itemBeanList.add(new PhotoWallItemBean("00000"));
        }

        // The new list reaches the adapter and the drag callback together after an 800 ms delay,
        // so both keep working on the same instance.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAdapter.setDatas(itemBeanList);
                myCallBack.setDatas(itemBeanList);
            }
        }, 800);
    }

    /**
     * Request code 0; the chosen image URI is handled in onActivityResult.
     */
    private void startPickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, 0);
    }

    /**
     * Asks for the camera permission first; the result decides between opening the camera and
     * showing a toast.
     */
    private void startTakePhoto() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
                if (aBoolean) {
                    requestPermissionsSuccess();
                } else {
                    requestPermissionsFailure();
                }
            }
        });
    }

    /**
     * Creates the output folder if needed and asks a camera app to write the photo to the fixed
     * file; the result arrives as request code 1.
     */
    private void requestPermissionsSuccess() {
        File baseDir = new File(basePath + "/ginlangpro");
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {// 7.0以上使用FileProvider
            uri = FileProvider.getUriForFile(this, "com.ginlong.pro.fileProvider", new File(basePath + "/ginlangpro/solarman_plant.jpg"));
        } else {
            uri = Uri.fromFile(new File(basePath + "/ginlangpro/solarman_plant.jpg"));
        }
        intent1.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent1.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // With no app able to take a picture, the start call throws ActivityNotFoundException,
        // which is handled and shown as a toast.
        try {
            startActivityForResult(intent1, 1);
        } catch (ActivityNotFoundException ex) {
            ExceptionUtil.handleException(ex);
            ToastUtil.showShort(mAppContext,
                    mAppContext.getString(R.string.editselfinfoactivity_9));
        }
    }

    private void requestPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext,
                mAppContext.getString(R.string.editselfinfoactivity_10), -1);
    }

    /**
     * Two-stage flow: request codes 0 (gallery) and 1 (camera) both open ClipImageActivity with
     * request code 2, and its successful result adds the cropped image to the grid and uploads it.
     * Cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {// 读取本地图片
            // The gallery result passes its content URI to the cropper, while the camera result
            // passes the path of the file it wrote.
            Uri uri = data.getData();
            imageTime = DateTimeUtil.getCurrentDateLong();
            Intent intent = new Intent(this, ClipImageActivity.class);
            intent.setDataAndType(uri, "image/*");
            ClipRequestBean bean = new ClipRequestBean(0, plantId, index, imageTime);
            intent.putExtra("clipRequest", bean);
            startActivityForResult(intent, 2);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {// 拍照
            imageTime = DateTimeUtil.getCurrentDateLong();
            Intent intent = new Intent(this, ClipImageActivity.class);
            //保存在sd的路径
            intent.putExtra("filePath", basePath + "/ginlangpro/solarman_plant.jpg");
            ClipRequestBean bean = new ClipRequestBean(0, plantId, index, imageTime);
            intent.putExtra("clipRequest", bean);
            startActivityForResult(intent, 2);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {//添加图片成功
            // Looks up the cropped image in the disk cache under the key built from the plant id
            // and the imageTime recorded before cropping; if no file is found, the grid and server
            // stay unchanged.
            DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
            File file = diskCache.get(LoadImageUtil.createStationPicDiskCacheKey(plantId, imageTime));
            if(file != null ){
                PhotoWallItemBean bean = new PhotoWallItemBean();
                bean.setIndex(mAdapter.getItemCount());
                bean.setDiskcachekey(LoadImageUtil.createStationPicDiskCacheKey(plantId, imageTime));

                List<PhotoWallItemBean> itemBeans = mAdapter.getDatas();
                if(itemBeans != null){
                    // The placeholder is taken out so the new picture goes after the existing
                    // ones; it is added back below only if room remains.
                    for (int i = 0; i < itemBeans.size(); i++) {
                        if ("00000".equals(itemBeans.get(i).getUrl())) {
                            itemBeans.remove(itemBeans.get(i));
                        }
                    }
                    itemBeans.add(bean);//添加新图片
                    // The list size right after adding is the new picture's 1-based slot: with two
                    // pictures already shown, num is 3.
                    int num = itemBeans.size();
                    if(itemBeans.size() < 5) {
                        itemBeans.add(new PhotoWallItemBean("00000"));
                    }

                    mAdapter.setDatas(itemBeans);

                    index++;

                    upLoadPlantPic(num, "png", file);
                }
            }
        }
    }

    /**
     * Sends the image as a multipart request for slot num together with company, plant, user and
     * extension fields. A missing user sends company 0, and a missing user or uid 0 sends uid -1.
     * Success reloads the list; failure offers a retry.
     */
    private void upLoadPlantPic(final int num, final String ext, final File file) {
        // Guards the slot range and requires a plant id and a file; num 0 still passes this check.
        if (plantId < 0|| file == null || num > 5 || num < 0) {
            return;
        }

        Map<String, RequestBody> uploadParams = new HashMap<>();
        uploadParams.put("companyId", RequestBody.create(null, "" + (userBean == null ? 0 : userBean.getCompanyId())));
        uploadParams.put("plantId", RequestBody.create(null, plantId + ""));
        uploadParams.put("uid", RequestBody.create(null, "" + ((userBean == null || userBean.getUid() == 0) ? -1 : userBean.getUid())));
        uploadParams.put("ext", RequestBody.create(null, ext));
        uploadParams.put("num", RequestBody.create(null, num + ""));
        //创建表单数据
        RequestBody file_body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The image itself goes in a form part named "file" under its own file name.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), file_body);

        if (plantService == null)
            plantService = new PlantServiceImpl(mPActivity);

        plantService.uploadPlantPic(uploadParams, body).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean response) {

                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_2));
                doGetPic();
            }

            @Override
            protected void onErrorReturn(BaseRetBean response) {
                super.onErrorReturn(response);
                showUploadFailure(num, ext, file);
            }

            @Override
            protected void onFinish() {
                super.onFinish();
            }
        });
    }

    /**
     * The positive button retries the upload with the same slot, extension and file; cancelling
     * reloads from the server so the grid drops the picture that failed to upload.
     */
    private void showUploadFailure(final int num, final String ext, final File file) {
        new CustomAlertDialog.Builder(mPActivity)
                .setTitle(getResources().getString(R.string.plant_picture_dialog_title))
                .setMessage(getResources().getString(R.string.plant_picture_dialog_message))
                .setPositiveButton(getResources().getString(R.string.plant_picture_dialog_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upLoadPlantPic(num, ext, file);
                    }
                })
                .setNegativeButton(getResources().getString(R.string.plant_picture_dialog_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doGetPic();
                    }
                }).create().show();
    }

    /**
     * Deletes the 1-based slot num on the server and shows a toast for the outcome.
     */
    private void deletePlantPic(final int num, final boolean isMoved) {
        if (plantId < 0  || num > 5 || num < 0) {
            return;
        }
        if (plantService == null)
            plantService = new PlantServiceImpl(mPActivity);

        plantService.deletePlantPic(plantId, num).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean response) {

                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_3));
            }

            @Override
            protected void onErrorReturn(BaseRetBean response) {
                super.onErrorReturn(response);
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_6));
            }

            // Runs whether the delete succeeded or not: it clears the callback's deleted flag,
            // then sends the new order if the item was also moved (updatePlantPic reloads
            // afterwards) or else reloads directly.
            @Override
            protected void onFinish() {
                super.onFinish();
                if (myCallBack != null) {
                    myCallBack.setDeleted(false);
                }
                if (isMoved) {
                    updatePlantPic();
                } else {
                    doGetPic();
                }
            }
        });
    }

    /**
     * Sends the current adapter order as a PicRetBean JSON; when done it clears the callback's
     * moved flag and reloads, whatever the outcome.
     */
    private void updatePlantPic() {
        PicRetBean mBean = formatPicBean();
        String strJson = JSON.toJSONString(mBean);

        if (plantService == null)
            plantService = new PlantServiceImpl(mPActivity);

        plantService.updatePlantPic(plantId, strJson).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(BaseRetBean response) {

                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_4));
            }

            @Override
            protected void onErrorReturn(BaseRetBean response) {
                super.onErrorReturn(response);
                ToastUtil.showShort(mAppContext, getResources().getString(R.string.plant_picture_activity_7));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                if (myCallBack != null) {
                    myCallBack.setMoved(false);
                }
                doGetPic();
            }
        });
    }

    /**
     * Maps adapter positions 0 to 4 onto pic_1 to pic_5, so list order becomes slot order. A null,
     * empty or placeholder url leaves its slot unset. Each stored url has the base path removed:
     * with base path "base/" and url "base/a.jpg" the slot gets "a.jpg".
     */
    private PicRetBean formatPicBean() {
        PicRetBean mBean = new PicRetBean();
        List<PhotoWallItemBean> itemBeans = mAdapter.getDatas();
        if (itemBeans != null) {
            if (!itemBeans.isEmpty()) {
                String url = itemBeans.get(0).getUrl();
                if (url != null && !url.equals("") && !url.equals("00000"))
                    mBean.setPic_1(url.replace(basePicPath, ""));
            }
            if (itemBeans.size() > 1) {
                String url = itemBeans.get(1).getUrl();
                if (url != null && !url.equals("") && !url.equals("00000"))
                    mBean.setPic_2(url.replace(basePicPath, ""));
            }
            if (itemBeans.size() > 2) {
                String url = itemBeans.get(2).getUrl();
                if (url != null && !url.equals("") && !url.equals("00000"))
                    mBean.setPic_3(url.replace(basePicPath, ""));
            }
            if (itemBeans.size() > 3) {
                String url = itemBeans.get(3).getUrl();
                if (url != null && !url.equals("") && !url.equals("00000"))
                    mBean.setPic_4(url.replace(basePicPath, ""));
            }
            if (itemBeans.size() > 4) {
                String url = itemBeans.get(4).getUrl();
                if (url != null && !url.equals("") && !url.equals("00000"))
                    mBean.setPic_5(url.replace(basePicPath, ""));
            }
        }
        return mBean;
    }

    /**
     * Takes out the placeholder, adds it back at the end while fewer than five items remain, and
     * hands the list back to the adapter.
     */
    private void updateGridView() {
        List<PhotoWallItemBean> itemBeans = mAdapter.getDatas();
        if (itemBeans != null) {

            for (int i = 0; i < itemBeans.size(); i++) {
                if ("00000".equals(itemBeans.get(i).getUrl())) {
                    itemBeans.remove(itemBeans.get(i));
                }
            }
            if (itemBeans.size() < 5) {
                itemBeans.add(new PhotoWallItemBean("00000"));
            }

            mAdapter.setDatas(itemBeans);
        }
    }

    /**
     * From Honeycomb on, the view is scaled through its scale properties. On older versions the
     * layout size is changed instead: the last scale is kept in the view tag under
     * Integer.MIN_VALUE, so dividing by it first restores the base size. For example, width 100 at
     * scale 1.2 becomes 120, and a later call with 1.0 gives 120 / 1.2 * 1.0 = 100. That branch
     * requires FrameLayout layout params.
     */
    private void setViewScale(View view, float scale) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            float oria = 1;
            if (view.getTag(Integer.MIN_VALUE) != null) {
                oria = (float) view.getTag(Integer.MIN_VALUE);
            }
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.width = (int) ((lp.width / oria) * scale);
            lp.height = (int) ((lp.height / oria) * scale);
            view.setTag(Integer.MIN_VALUE, scale);
        }
    }

    /**
     * Bound to the back button; it closes the screen through AppUtil.
     */
    @OnClick({R.id.btnBack})
    void onBack() {
        AppUtil.finish_(mPActivity);
    }
}
