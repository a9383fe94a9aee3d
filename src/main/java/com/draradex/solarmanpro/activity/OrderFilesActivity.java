/*
 * Lets the user build a list of up to five image paths for an order and returns it to the caller
 * as an activity result. The list arrives in the "imagesUrls" extra and is shown in a three-column
 * staggered grid through OrderPictureAdapter. While fewer than five images are held, the list ends
 * with a "00000" entry that acts as the add tile. Tapping that tile opens AddImagePop, which leads
 * to the gallery (request code 0) or the camera (request code 1), and onActivityResult appends the
 * returned path and puts the tile back. Long-pressing an image starts an ItemTouchHelper drag
 * whose delete feedback appears on tvDelete, and completing returns the list without the tile.
 */
package com.draradex.solarmanpro.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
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
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ginlong.pro.R;
import com.draradex.commonutil.apputil.ActivityUtils;
import com.draradex.solarmanpro.widget.SubImageButton;
import com.draradex.commonwidget.widget.SubTextView;
import com.draradex.solarmanpro.adapter.OrderPictureAdapter;
import com.draradex.solarmanpro.adapter.SpacesItemDecoration;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.listener.OnRecyclerItemClickListener;
import com.draradex.solarmanpro.listener.OrderImageCallback;
import com.draradex.solarmanpro.pop.AbsPop;
import com.draradex.solarmanpro.pop.AddImagePop;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.FileUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ToastUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OrderFilesActivity extends AbstractActivity {

    /**
     * The view fields are package-private so OrderFilesActivity_ViewBinding can assign them, and
     * they stay null until ButterKnife.bind runs in onCreate.
     */
    SubImageButton btnBack;

    SubTextView tvTitle;

    TextView tvDelete;

    RecyclerView rcvImage;

    RelativeLayout lyRoot;

    private AddImagePop mPop;

    private OrderPictureAdapter mAdapter;

    /**
     * Built from the adapter and the path list, it drives drag reordering and drag-to-delete. Its
     * DragListener updates tvDelete and rebuilds the list after a delete.
     */
    private OrderImageCallback myCallBack;

    private ItemTouchHelper itemTouchHelper;

    /**
     * The external storage root is read once, when the activity is constructed. Camera captures go
     * into a "ginlangpro" folder under it.
     */
    private String basePath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Holds the path the camera was asked to write. It is kept in a field because the result only
     * arrives later in onActivityResult, where the path is checked, appended and then reset.
     */
    private String fileName;

    /**
     * The working list of paths. After initView it may end with the "00000" tile, and after each
     * delete it is replaced by the adapter's own list.
     */
    private List<String> imagesUrls = new ArrayList<>();

    /**
     * Starts this screen for a result with request code 24 and passes the paths in the
     * "imagesUrls" extra. The list is cast to ArrayList, so the caller must pass one.
     */
    public static void startFrom(Activity act, List<String> images) {
        Bundle b = new Bundle();
        b.putStringArrayList("imagesUrls", (ArrayList<String>) images);
        ActivityUtils.startActivityForResult_(act, OrderFilesActivity.class, b, 24);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ord_order_files_activity);
        ButterKnife.bind(this);
        // Relies on the Bundle that startFrom attaches. A list of more than five paths is dropped
        // whole rather than trimmed, so six incoming paths leave the grid with only the add tile.
        imagesUrls = getIntent().getExtras().getStringArrayList("imagesUrls");
        if (imagesUrls == null || imagesUrls.size() > 5) {
            imagesUrls = new ArrayList<>();
        }
        initView();
    }

    private void initView() {
        // Action type 1 picks from the gallery and type 2 takes a photo; any other type is
        // ignored.
        mPop = new AddImagePop(mPActivity);
        mPop.setOnPopActionToggledListener(new AbsPop.OnPopActionToggledListener() {
            @Override
            public void onActionToggled(AbsPop.PopAction action) {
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
        if (imagesUrls == null) {
            imagesUrls = new ArrayList<>();
        }
        // The tile is added only below the five-image cap. Five paths show no add cell, while four
        // paths show five cells.
        if (imagesUrls.size() < 5) {
            imagesUrls.add("00000");
        }

        mAdapter = new OrderPictureAdapter(mAppContext, imagesUrls);
        // 15 dp of spacing is converted to pixels for the item decoration.
        int space = MeasureUtil.dip2px(mAppContext, 15);
        rcvImage.addItemDecoration(new SpacesItemDecoration(space, true, false, true, false));
        rcvImage.setHasFixedSize(true);
        rcvImage.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvImage.setAdapter(mAdapter);
        myCallBack = new OrderImageCallback(mAdapter, imagesUrls);
        // Attaching the callback through ItemTouchHelper is what lets onItemLongClick hand a drag
        // over with startDrag.
        itemTouchHelper = new ItemTouchHelper(myCallBack);
        itemTouchHelper.attachToRecyclerView(rcvImage);

        rcvImage.addOnItemTouchListener(new OnRecyclerItemClickListener(rcvImage) {

            // Every place in this file that adds the "00000" tile puts it after the images. So an
            // image's adapter position is also its index in the tile-free copy passed to
            // PictureShowActivity.
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                //检查角标越界
                if (vh.getAdapterPosition() >= mAdapter.getItemCount()) {
                    return;
                }
                if ("00000".equals(mAdapter.getDatas().get(vh.getAdapterPosition()))) {
                    if (mPop != null) {
                        mPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
                    }
                } else {
                    if (mAdapter != null && mAdapter.getDatas() != null) {
                        List<String> imagesUrls = new ArrayList<>(mAdapter.getDatas());
                        // This removes the add slot from a copy, not the adapter's own list, so
                        // the grid keeps its "00000" entry while the preview is open.
                        imagesUrls.remove("00000");
                        if (!imagesUrls.isEmpty()) {
                            PictureShowActivity.startFrom(mPActivity, imagesUrls, vh.getAdapterPosition());
                        }
                    }
                }
            }

            // Only image cells can be dragged; the tile is excluded so it cannot be moved or
            // deleted. The cell is enlarged to 1.2 times before startDrag hands control to
            // OrderImageCallback.
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {
                //检查角标越界
                if (vh.getAdapterPosition() >= mAdapter.getItemCount()) {
                    return;
                }
                //如果不是 加号 则可以拖动
                if (!"00000".equals(mAdapter.getDatas().get(vh.getAdapterPosition()))) {
                    //触发 拖拽 删除功能
                    OrderPictureAdapter.ViewHolder holder = (OrderPictureAdapter.ViewHolder) vh;
                    View view = holder.itemView;
                    setViewScale(view, 1.2f);
                    itemTouchHelper.startDrag(vh);
                }
            }
        });

        // dragState shows tvDelete only while a drag runs. deleteState switches it between the
        // light red prompt and the dark red confirm text as the dragged item enters or leaves the
        // delete state.
        myCallBack.setDragListener(new OrderImageCallback.DragListener() {
            @Override
            public void deleteState(boolean delete) {
                if (delete) {
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_dark);
                    tvDelete.setText(getResources().getString(R.string.ord_orde_picture_delete_tv_tips2));
                } else {
                    tvDelete.setText(getResources().getString(R.string.ord_orde_picture_delete_tv_tips1));
                    tvDelete.setBackgroundResource(R.color.plant_picture_holo_red_light);
                }
            }

            @Override
            public void dragState(boolean start) {
                if (start) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.GONE);
                }

            }

            @Override
            public void moveCompleted() {

            }

            // Rebuilds the list 300 ms after the delete is reported and ignores position and
            // refresh_all. It takes the adapter's list, drops the tile and re-adds it below the
            // cap. Deleting one of five images (no tile) leaves four images plus the tile, five
            // cells in all, and the field again points at the adapter's list.
            @Override
            public void deleteSucceed(int position, boolean refresh_all) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            imagesUrls = mAdapter.getDatas();
                            if (imagesUrls == null) {
                                imagesUrls = new ArrayList<>();
                            }
                            imagesUrls.remove("00000");
                            if (imagesUrls.size() < 5) {
                                imagesUrls.add("00000");
                            }
                            mAdapter.setDatas(imagesUrls);
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE through RxPermissions before opening the gallery. For this
     * single permission the subscriber receives one Boolean, which is true only when the
     * permission is granted.
     */
    private void startPickImage() {
        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            requestStoragePermissionsSuccess();
                        } else {
                            requestStoragePermissionsFailure();
                        }
                    }
                });
    }

    private void requestStoragePermissionsSuccess() {
        // ACTION_PICK on the external images content URI lets the user choose one image. The
        // chosen content Uri comes back in onActivityResult under request code 0.
        Intent intentFromGallery = new Intent();
        intentFromGallery.setType("image/*");
        intentFromGallery.setAction(Intent.ACTION_PICK);
        intentFromGallery.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentFromGallery, 0);
    }

    private void requestStoragePermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext
                , mAppContext.getString(R.string.ord_order_files_activity_3)
                , -1);
    }

    /**
     * Follows the same pattern as startPickImage, but gates the camera on the CAMERA permission.
     */
    private void startTakePhoto() {

        RxPermissions rxPermissions = new RxPermissions(mPActivity);
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            requestCameraPermissionsSuccess();
                        } else {
                            requestCameraPermissionsFailure();
                        }
                    }
                });
    }

    /**
     * Builds a target file named IMG_ plus a yyyyMMdd_HHmmss timestamp plus .jpg inside the app
     * folder, creates the folder if needed, and asks the camera app to write the photo there.
     */
    private void requestCameraPermissionsSuccess() {
        String PHOTODIR = basePath + "/ginlangpro";
        String PHOTOHEAD = "IMG_";
        String time = DateTimeUtil.getCurrentDateStr("yyyyMMdd_HHmmss");
        String PHOTOTYPE = ".jpg";
        File f = new File(PHOTODIR);
        if (!f.exists())
            f.mkdirs();
        fileName = PHOTODIR + "/" + PHOTOHEAD + time + PHOTOTYPE;
        File takePhotoFile = new File(fileName);

        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 设置文件的输出地址
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this, "com.ginlong.pro.fileProvider", takePhotoFile));
        } else {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
        }
        // 设置图片的质量
        takePhotoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        // If no app handles ACTION_IMAGE_CAPTURE, the exception goes to ExceptionUtil and a toast
        // is shown. fileName is only read after a RESULT_OK with request code 1.
        try {
            startActivityForResult(takePhotoIntent, 1);
        } catch (ActivityNotFoundException ex) {
            ExceptionUtil.handleException(ex);
            ToastUtil.showViewToastShort(mAppContext, mAppContext.getString(R.string.editselfinfoactivity_9), -1);
        }
    }

    private void requestCameraPermissionsFailure() {
        ToastUtil.showViewToastShort(mAppContext
                , mAppContext.getString(R.string.editselfinfoactivity_10)
                , -1);
    }

    /**
     * onComplete and onBack are the targets that OrderFilesActivity_ViewBinding attaches to
     * tvComplete and btnBack.
     */
    void onComplete() {
        handComplete();
    }

    void onBack() {
        handCancel();
    }

    /**
     * Strips the tile from the adapter's own list, not a copy, then returns that list with
     * RESULT_OK under the same "imagesUrls" key that startFrom uses. Four images plus the tile
     * come back as four paths.
     */
    private void handComplete() {
        List<String> list = mAdapter.getDatas();
        if (list != null) {
            list.remove("00000");
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("imagesUrls", (ArrayList<String>) list);
        setResult(RESULT_OK, intent);
        ActivityUtils.finish_(mPActivity);
    }

    /**
     * Returns RESULT_CANCELED with an Intent that carries no image data.
     */
    private void handCancel() {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);

        //退出页面
        ActivityUtils.finish_(mPActivity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: FileUtil.getPath resolves the content Uri to a file path. When it gives
        // null nothing is appended, but the tile is still removed and then re-added.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                List<String> list = mAdapter.getDatas();
                if (list != null) {
                    list.remove("00000");
                }
                String path = FileUtil.getPath(mAppContext, imageUri);
                if (path != null) {
                    list.add(path);
                }
                // The tile is removed before the append and re-added after it, so it stays last.
                // Adding a fifth image leaves the size at 5, so no tile is added and the add cell
                // disappears.
                if (list.size() < 5) {
                    list.add("00000");
                }
                mAdapter.setDatas(list);
            }

        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            // Camera result: the returned Intent is not read, because the photo was written to
            // fileName. If that file does not exist, the list is left unchanged.
            if (!FileUtil.isExistsFile(fileName)) {
                return;
            }
            List<String> list = mAdapter.getDatas();
            if (list != null) {
                list.remove("00000");
            }
            list.add(fileName);
            if (list.size() < 5) {
                list.add("00000");
            }
            mAdapter.setDatas(list);
            // Reset once the path has been added to the list.
            fileName = "";
        }
    }

    /**
     * On API 11 and above the view is scaled with setScaleX and setScaleY. Below that the layout
     * size changes instead, and the last scale is kept in the tag under key Integer.MIN_VALUE so
     * each call first undoes it. For example, width 100 at scale 1.0 becomes 120 with v 1.2, and a
     * later call with v 1.0 gives 120 / 1.2 * 1.0 = 100. The view's layout params must be
     * FrameLayout.LayoutParams.
     */
    private void setViewScale(View view, float v) {
        int os_version = Build.VERSION.SDK_INT;
        if (os_version >= Build.VERSION_CODES.HONEYCOMB) {
            view.setScaleX(v);
            view.setScaleY(v);
        } else {
            float orgScale = 1.0f;
            if (view.getTag(Integer.MIN_VALUE) != null) {
                orgScale = (float) view.getTag(Integer.MIN_VALUE);
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
            params.width = (int) (params.width / orgScale * v);
            params.height = (int) (params.height / orgScale * v);
            view.setTag(Integer.MIN_VALUE, v);
        }
    }

}
