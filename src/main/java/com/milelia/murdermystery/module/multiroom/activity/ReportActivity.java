/*
 * Lets a user file a report by picking one reason from a grid, typing text and attaching images,
 * then submitting. The type, target and room are read from the intent extras that launch writes,
 * and the type picks the reasons and the title through ReportInfoSource. Images reach the
 * nine-photo grid from the album picker or the preview screen, and selectedAlbumFiles is kept
 * beside the grid paths so the album reopens with the current images checked. On submit it fetches
 * an upload signature, then re-encodes, compresses and uploads each image. It then joins the
 * returned URLs with semicolons and sends the report through the view model, with a loading dialog
 * shown until a result or error.
 */
package com.milelia.murdermystery.module.multiroom.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.hjq.permissions.OnPermissionCallback;
import com.nanchen.compresshelper.CompressHelper;
import com.norvedor.album.Action;
import com.norvedor.album.Album;
import com.norvedor.album.AlbumFile;
import com.norvedor.album.Filter;
import com.syritec.common.utils.PermissionHelper;
import com.syritec.common.utils.StringUtil;
import com.syritec.general.base.BaseAppCompatActivity;
import com.syritec.general.utils.statusbar.StatusBarUtil;
import com.milelia.murdermystery.R;
import com.milelia.murdermystery.client.engine.CommonEngine;
import com.milelia.murdermystery.client.engine.callback.ResponseCallback;
import com.milelia.murdermystery.client.engine.factory.EngineFactory;
import com.milelia.murdermystery.databinding.ActivityReportBindingImpl;
import com.milelia.murdermystery.dialog.CommonDialog;
import com.milelia.murdermystery.network.oss.OssManager;
import com.milelia.murdermystery.network.oss.OssUploadModels;
import com.milelia.murdermystery.model.OssSignModel;
import com.milelia.murdermystery.model.ReportInfoModel;
import com.milelia.murdermystery.module.multiroom.activity.vm.ReportActivityViewModel;
import com.milelia.murdermystery.module.multiroom.adapter.ReportAdapter;
import com.milelia.murdermystery.module.multiroom.model.ReportModel;
import com.milelia.murdermystery.support.log.LogUtil;
import com.milelia.murdermystery.utils.CommonUtil;
import com.milelia.murdermystery.utils.FileUtils2;
import com.milelia.murdermystery.utils.ImageUtils;
import com.milelia.murdermystery.view.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReportActivity extends BaseAppCompatActivity<ActivityReportBindingImpl, ReportActivityViewModel> {
  /**
   * The stored key string is KEY_REPORT_FROM, but launch and getReportInfo both go through this
   * constant, so writer and reader stay matched.
   */
  public static final String KEY_REPORT_TYPE = "KEY_REPORT_FROM";
  public static final String KEY_REPORT_TARGET_NAME = "KEY_REPORT_TARGET_NAME";
  public static final String KEY_REPORT_ROOM_ID = "KEY_REPORT_ROOM_ID";
  public static final String KEY_REPORT_TARGET_ID = "KEY_REPORT_TARGET_ID";

  private int type;
  private String targetName;

  private String reason;
  private long roomId;
  private String targetId;
  /**
   * These album entries sit beside the grid's paths and are passed as checkedList when the album
   * reopens. The album result, the delete callback and the preview result each update both lists
   * so they stay in step.
   */
  ArrayList<AlbumFile> selectedAlbumFiles = new ArrayList<>();

  /**
   * Registered in onCreate and used by starPickerPhoto to open the preview screen and receive the
   * photos the user kept.
   */
  ActivityResultLauncher<Intent> mActivityResultLauncher;

  /**
   * Writes the four extras that getReportInfo reads back; a missing type later defaults to 1 and a
   * missing room id to 0.
   */
  public static void launch(Context context, int type, 
                            String name, String targetId, long roomId) {
    Intent intent = new Intent(context, ReportActivity.class);
    intent.putExtra(KEY_REPORT_TYPE, type);
    intent.putExtra(KEY_REPORT_ROOM_ID, roomId);
    intent.putExtra(KEY_REPORT_TARGET_ID, targetId);
    intent.putExtra(KEY_REPORT_TARGET_NAME, name);
    context.startActivity(intent);
  }

  @Override
  protected int getLayoutResId() {
    isShowToolBar = true;
    return R.layout.activity_report;
  }

  @Override
  protected void initView(@Nullable Bundle bundle) {
    // Must run first so that type and targetName are set before ReportInfoSource and the text
    // views use them.
    getReportInfo();
    ReportInfoModel.ReportInfoSource reportInfoSource = new ReportInfoModel.ReportInfoSource(type);
    initReasonView(reportInfoSource);
    initImageRecycler();
    initToolBar(reportInfoSource.getTypeName());
    // Type 7 selects the voice-room title, and every other type shows the player title.
    cvb.tvType.setText(
        getString(reportInfoSource.getType() == 7 ? R.string.report_voice_room_title : R.string.report_player_with_mask));
    cvb.tvTypeName.setText(targetName);
    cvb.etReason.setMaxEms(200);
    cvb.etReason.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @SuppressLint("DefaultLocale")
      @Override
      public void afterTextChanged(Editable s) {
        // Shows the current text length over 200, for example 35 characters gives "35/200".
        cvb.tvContentCount.setText(String.format("%d/200", cvb.etReason.getText().toString().length()));
      }
    });
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // AndroidX requires registration before the activity is started, which is why this is done in
    // onCreate and not on demand.
    mActivityResultLauncher =
        mActivity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
          if (result.getResultCode() == RESULT_OK) {
            // There are no request codes
            ArrayList<String> selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(result.getData());
            // Walks backwards so that removing index i does not shift entries still to be checked.
            // For example, with album paths [a, b, c] and preview result [a, c], only b is
            // removed.
            for (int i = selectedAlbumFiles.size() - 1; i >= 0; i--) {
              if (!selectedPhotos.contains(selectedAlbumFiles.get(i).getPath())) {
                selectedAlbumFiles.remove(i);
              }
            }
            // The grid takes the preview's list as is, so images the user unchecked disappear from
            // it.
            cvb.recyclerImg.setData(selectedPhotos);
            updateSubmitButton();
          }
        });
  }

  @Override
  protected ReportActivityViewModel createViewModel() {
    return new ReportActivityViewModel(this, cvb);
  }

  @Override
  public String setTitleName() {
    return mActivity.getString(R.string.report);
  }

  private void getReportInfo() {
    if (getIntent() == null) {
      return;
    }
    type = getIntent().getIntExtra(KEY_REPORT_TYPE, 1);
    targetName = getIntent().getStringExtra(KEY_REPORT_TARGET_NAME);
    roomId = getIntent().getLongExtra(KEY_REPORT_ROOM_ID, 0L);
    targetId = getIntent().getStringExtra(KEY_REPORT_TARGET_ID);
  }

  private void initReasonView(ReportInfoModel.ReportInfoSource reportInfoSource) {
    cvb.rvReason.setLayoutManager(new GridLayoutManager(this, 2,
        GridLayoutManager.VERTICAL, false));
    // Reasons are shown in a two-column grid, and a tap stores that text in reason, so the last
    // tap wins.
    List<String> strings = Arrays.asList(reportInfoSource.getReasons());
    cvb.rvReason.setAdapter(new ReportAdapter(this, strings, new ReportAdapter.OnItemClick() {
      @Override
      public void click(String content) {
        reason = content;
      }
    }));
    // Submitting goes through publishReportImage, which validates before any upload starts.
    cvb.tvConfirm.setOnClickListener(view -> publishReportImage());
  }

  private void initToolBar(String titleName) {
    TextView buttonView = new TextView(mActivity);
    buttonView.setText(mActivity.getText(R.string.buy));
    buttonView.setTextColor(ContextCompat.getColor(mActivity, R.color.color_FBE2B4));
    buttonView.setTextSize(14);

    getToolBar().setBackIcon(R.mipmap.ic_back);
    StatusBarUtil.setStatusBarColor(mActivity, ContextCompat.getColor(mActivity, R.color.color_171824));
    getToolBar().setTitleTextColor(Color.WHITE);
    getToolBar().setBackgroundColor(0xFF171824);
    getToolBar().setTitleTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    getToolBar().setTitleSize(18);
    getToolBar().setShowTitle(true);
    getToolBar().setTitle(titleName);
  }

  private void initImageRecycler() {
    cvb.recyclerImg.setDelegate(new BGASortableNinePhotoLayout.Delegate() {
      @Override
      public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Read permission is asked for each time add is tapped; if it is denied, a toast is shown
        // and the album is not opened.
        PermissionHelper.requestReadPicture(ReportActivity.this, new OnPermissionCallback() {
          @Override
          public void onGranted(List<String> permissions, boolean all) {
            openAlbum();
          }

          @Override
          public void onDenied(List<String> permissions, boolean never) {
            ToastUtil.showToast(R.string.has_no_picture_permission);
          }
        });
      }

      @Override
      public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                             ArrayList<String> models) {
        // Grid and album list are trimmed at the same position to keep them paired, then the
        // counters are refreshed.
        cvb.recyclerImg.removeItem(position);
        selectedAlbumFiles.remove(position);
        updateSubmitButton();
      }

      @Override
      public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model,
                                       ArrayList<String> models) {
        // Tapping an existing image opens the preview at that index, and its result returns
        // through mActivityResultLauncher.
        starPickerPhoto(position, models);
      }

      @Override
      public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int fromPosition, int toPosition, ArrayList<String> models) {

      }
    });
  }

  private void openAlbum() {
    // selectCount equals the grid's maximum so the album cannot return more images than the grid
    // holds, and checkedList marks what is already attached.
    Album.album(ReportActivity.this)
        .multipleChoice()
        .columnCount(3)
        .selectCount(cvb.recyclerImg.getMaxItemCount())
        .camera(false)
        .cameraVideoQuality(1)
        .cameraVideoLimitDuration(Long.MAX_VALUE)
        .cameraVideoLimitBytes(Long.MAX_VALUE)
        .checkedList(selectedAlbumFiles)
        .filterSize(new Filter<Long>() {
          // 20971520 bytes is 20 × 1024 × 1024.
          @Override
          public boolean filter(Long aLong) {
            // 判断图片不能大于20M
            return aLong > 20971520;
          }
        })
        .filterDuration(new Filter<Long>() {
          @Override
          public boolean filter(Long aLong) {
            // 判断视频时长不能大于10s
            return aLong > 10000;
          }
        })
        .afterFilterVisibility(false)
        .filterMimeType(new Filter<String>() {
          // Returns false for every MIME type.
          @Override
          public boolean filter(String attributes) {
            return false;
          }
        })
        .onResult(new Action<ArrayList<AlbumFile>>() {
          @Override
          public void onAction(@NonNull ArrayList<AlbumFile> result) {
            LogUtil.info("onResult");
            // The album result replaces the attachments instead of adding to them: both the grid
            // data and selectedAlbumFiles are reset from it.
            ArrayList<String> imgPaths = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
              imgPaths.add(result.get(i).getPath());
            }

            selectedAlbumFiles.clear();
            selectedAlbumFiles.addAll(result);

            cvb.recyclerImg.setData(imgPaths);
            updateSubmitButton();
          }
        })
        .onCancel(new Action<String>() {
          @Override
          public void onAction(@NonNull String result) {
            LogUtil.info("onCancel");
          }
        })
        .start();
  }

  /**
   * maxChooseCount is the grid's maximum item count, for example 9. The
   * preview and selected lists are the same grid paths, so every image starts checked.
   */
  private void starPickerPhoto(int currentPosition, ArrayList<String> imgs) {
    Intent intent = new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
        .previewPhotos(imgs) // 当前预览的图片路径集合
        .selectedPhotos(imgs) // 当前已选中的图片路径集合
        .maxChooseCount(cvb.recyclerImg.getMaxItemCount())
        .currentPosition(currentPosition) // 当前预览图片的索引
        .isFromTakePhoto(false) // 是否是拍完照后跳转过来
        .build();
    mActivityResultLauncher.launch(intent);
  }

  @SuppressLint("DefaultLocale")
  private void updateSubmitButton() {
    // Shows attached over allowed images, for example 3 of 9 gives "3/9", and refreshes the text
    // counter as well.
    cvb.tvImageCount
        .setText(String.format("%d/%d", cvb.recyclerImg.getItemCount(),
            cvb.recyclerImg.getMaxItemCount()));

    cvb.tvContentCount
        .setText(String.format("%d/200", cvb.etReason.getText().toString().length()));
  }

  private void publishReportImage() {
    // Checks run in order: a reason, then at least one image, then non-blank trimmed text. The
    // first check that fails shows its toast and stops, and the loading dialog appears only when
    // all pass.
    if (TextUtils.isEmpty(reason)) {
      ToastUtil.showToastWithDuration(R.string.selelct_report_reason, 0);
    } else {
      ArrayList<String> imgs = cvb.recyclerImg.getData();
      if (imgs == null || imgs.isEmpty()) {
        ToastUtil.showToastWithDuration(R.string.select_report_picture, 0);
      } else {
        String content = cvb.etReason.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
          ToastUtil.showToastWithDuration(R.string.select_report_content, 0);
        } else {
          showLoadingDialog("");
          if (imgs.isEmpty()) {
            report("");
          } else {
            initOssServerAndUpload();
          }
        }
      }
    }
  }

  /**
   * picUrl is the semicolon-joined URL string from getPicUrlList, and the text is read and trimmed
   * again here. The request runs on the io scheduler, and its result is handled on the main
   * thread.
   */
  private void report(String picUrl) {
    String content = cvb.etReason.getText().toString().trim();
    viewModel.newReport(content, picUrl, reason, roomId, targetId, type)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<ReportModel>() {
          @Override
          public void accept(ReportModel model) throws Exception {
            hideLoadingDialog();
            // Code 1000 is the only case that shows the success dialog; any other code shows the
            // server's msg and leaves the screen open.
            if (model.code == 1000) {
              CommonDialog reportDialog = new CommonDialog(ReportActivity.this);
              reportDialog.showOneButton(getString(R.string.tip_report_success),
                  "", getString(R.string.dialog_ok));
              reportDialog.setCancelable(true, true);
              reportDialog.show();

              reportDialog.setListener(new CommonDialog.CommonDialogListener() {
                // Both buttons close the dialog and finish the activity.
                @Override
                public void onClickNegative() {
                  reportDialog.close();
                  ReportActivity.this.finish();
                }

                @Override
                public void onClickPositive() {
                  reportDialog.close();
                  ReportActivity.this.finish();
                }
              });
            } else {

              ToastUtil.showMessageToastWithDuration(model.msg, 0);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Any error from the request hides the dialog and shows the network-error toast.
            hideLoadingDialog();
            ToastUtil.showNetError();
          }
        });
  }

  private void initOssServerAndUpload() {
    // The signature call is requested with "image". On error the loading dialog shown by
    // publishReportImage is hidden.
    EngineFactory.getInstance().create(CommonEngine.class).getOssSign2("image", new ResponseCallback<OssSignModel>() {
      @Override
      public void onError(Throwable e) {
        hideLoadingDialog();
        ToastUtil.showNetError();
      }

      @Override
      public void onResponse(OssSignModel model) {
        initOssServiceAndUpload(model);
      }
    });
  }

  private void initOssServiceAndUpload(OssSignModel model) {
    // Null means too many photos, no photos, or a file that is a video or cannot be decoded. In
    // that case the loading dialog is hidden and no report is sent.
    ArrayList<OssUploadModels.UploadFileModel> fileName = getUploadFileModels(model.data.host, model.data.dir);
    if (fileName == null) {
      hideLoadingDialog();
    } else {
      // Bucket and endpoint come from the signature and select the upload client. A null callback
      // list means the upload failed; otherwise its URLs are sent with the report.
      String bucketName = model.data.bucketName;
      String endPoint = model.data.endpoint;
      long startTime = System.currentTimeMillis();
      OssManager.getInstance().createClient(this, endPoint, bucketName).uploadImages(fileName, new OssUploadModels.UploadStatusCallback() {
        @Override
        public void uploadStatus(List<OssUploadModels.UploadFileModel> params) {
          if (params == null) {
            hideLoadingDialog();
            ToastUtil.showMessageToastWithDuration(getString(R.string.upload_image_error), 0);
          } else {
            report(getPicUrlList(params));
          }
        }
      });
    }
  }

  /**
   * Joins upload URLs with ";", for example [u1, u2, u3] gives "u1;u2;u3", and an empty list gives
   * "".
   */
  private static String getPicUrlList(List<OssUploadModels.UploadFileModel> paths) {
    StringBuilder sb = null;
    for (int i = 0; i < paths.size(); i++) {
      if (i == 0) {
        sb = new StringBuilder(paths.get(0).getUrl());
      } else {
        sb.append(";").append(paths.get(i).getUrl());
      }
    }
    return sb == null ? "" : sb.toString();
  }

  private ArrayList<OssUploadModels.UploadFileModel> getUploadFileModels(String host, String dir) {
    ArrayList<String> photos = cvb.recyclerImg.getData();
    // More photos than the grid's maximum shows a toast and returns null, so nothing is uploaded.
    if (photos.size() > cvb.recyclerImg.getMaxItemCount()) {
      ToastUtil.showMessageToast(getString(R.string.tip_upload_pic_less_than_nine));
      return null;
    }

    ArrayList<OssUploadModels.UploadFileModel> fileName = new ArrayList<>();
    if (photos == null || photos.isEmpty()) {
      return null;
    } else {
      // A null model stops the whole list, since the format toast was already shown. An exception
      // for one file is printed and that file is left out, so the list can be shorter than the
      // grid.
      for (String file : photos) {
        try {
          OssUploadModels.UploadFileModel model = getOssUploadImageModel(host, dir, file);
          if (model == null) {
            return null;
          } else {
            fileName.add(model);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return fileName;
    }
  }

  private OssUploadModels.UploadFileModel getOssUploadImageModel(String host, String dir, String file) {
    String name;
    String compressName;
    String nativeUrl;
    int w;
    int h;
    // BitmapFactory is tried first and ImageUtils.loadBitmapFromPath only when it returns null. A
    // path containing ".mp4", or one neither can decode, is rejected.
    Bitmap bitMap = BitmapFactory.decodeFile(file);
    if (bitMap == null) {
      bitMap = ImageUtils.loadBitmapFromPath(file);
    }
    if (file.contains(".mp4") || bitMap == null) {
      ToastUtil.showMessageToastWithDuration(getString(R.string.upload_image_format_error), 0);
      return null;
    } else {
      // The decoded bitmap is saved as PNG into a cache file named after the source, then
      // compressed to JPEG at the size from calculateTargetSize.
      File originFile = FileUtils2.createCacheFile(new File(file).getName(), false);
      ImageUtils.saveBitmapAsPng(bitMap, originFile);
      int[] whInfo = ImageUtils.calculateTargetSize(bitMap);
      File compressFile = compressImg(originFile.getAbsolutePath(), whInfo[0], whInfo[1]);
      nativeUrl = compressFile.getPath();
      // The object name is dir, then StringUtil.encode of the compressed file's name plus the
      // current milliseconds, then that file's extension. The time part gives a new name each time
      // the same file is uploaded.
      name = dir + StringUtil.encode(compressFile.getName() + System.currentTimeMillis())
          + "." + CommonUtil.getFileExtension(compressFile.getName());
      compressName = name;
      w = whInfo[0];
      h = whInfo[1];
      // w and h are the target size passed to compression, not the source image's size.
      return new OssUploadModels.UploadFileModel(compressName, nativeUrl, w, h, host);
    }
  }

  private File compressImg(String imagePath, int w, int h) {
    // Compresses to JPEG at quality 100 within the given maximum width and height, under a random
    // file name, into the folder from getPath.
    return new CompressHelper.Builder(this)
        .setMaxWidth(w)
        .setMaxHeight(h)
        .setQuality(100)
        .setFileName(CommonUtil.generateRandomId())
        .setCompressFormat(Bitmap.CompressFormat.JPEG)
        .setDestinationDirectoryPath(getPath())
        .build().compressToFile(new File(imagePath));
  }

  /**
   * Creates the murdermystery folder under the app directory and its image subfolder when missing,
   * and returns the subfolder's path.
   */
  private String getPath() {
    //设置存放图片的文件夹名
    String path = "murdermystery";
    File file = null;
    File appDir = FileUtils2.getAppDirectory(this, path);
    if (!appDir.exists()) {
      appDir.mkdir();
    }
    if (appDir.exists()) {
      file = new File(appDir.getAbsolutePath(), "image");
      if (!file.exists()) {
        file.mkdir();
      }
    }
    return file.getAbsolutePath();
  }
}
