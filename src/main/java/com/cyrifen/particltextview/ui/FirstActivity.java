/*
 * Runs the start screen where the user sets up a particle show before launching it. A bottom menu
 * opens an image picker, a music chooser, and three panels for material, track drawing and
 * particle count and speed. Choices build up in fields (material index in the preview view's tag,
 * particleNum, speed, picked image paths) and in the application object (track points, music
 * choice). The preview button passes them as extras to ParticleTextActivity, but only when track
 * points exist. All three panels share the one dialog field, swapping its content view and window
 * size on each show, and their views are inflated once and cached.
 */
package com.cyrifen.particltextview.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lafonapps.common.base.BaseActivity;
import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.application.AppApplication;
import com.cyrifen.particltextview.image.GlideImageLoader;
import com.cyrifen.particltextview.permission.PermissionChecker;
import com.cyrifen.particltextview.view.PaletteView1;
import com.cyrifen.particltextview.view.PreviewRainPlay;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PaletteView1.Callback so the track panel's palette can report history changes to
 * onPaletteChanged, which toggles the undo and redo buttons.
 */
public class FirstActivity extends BaseActivity implements PaletteView1.Callback {
    /**
     * Checked as a group on every onResume; if any one is denied, PermissionsActivity is started
     * again.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.CAMERA,   //相机
            Manifest.permission.RECORD_AUDIO, //录音
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    private void requestPermissions() {
        // Request code 10001 is matched in onActivityResult, where result code 1 finishes this
        // activity.
        PermissionsActivity.startForResult(this, 10001, permissions);
    }

    private void configImagePicker() {
        // Configures the shared picker singleton once from onCreate, so ImageGridActivity opened
        // later from the picture button uses multi-select of up to six images, with the camera
        // tile and no cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());     //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(false);
        imagePicker.setMultiMode(true);
        imagePicker.setSelectLimit(6);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);            //裁剪框的形状
        imagePicker.setOutPutX(800);
        imagePicker.setOutPutY(800);
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);
    }

    // 底部菜单按钮
    private ImageView picButton;
    private ImageView sucaiButton;
    private ImageView musicButton;
    private ImageView guijiButton;
    private ImageView settingButton;
    /**
     * Labels paired with the menu buttons; resetMenuButtons greys all five, and each menu click
     * then recolours only its own.
     */
    private TextView picLabel;
    private TextView sucaiLabel;
    private TextView musicLabel;
    private TextView guijiLabel;
    private TextView settingLabel;
    //当前显示的dialog
    private Dialog dialog;
    private Dialog settingDialog;
    /**
     * Panel views are inflated on first open and kept, so their selection styling survives between
     * opens.
     */
    private View settingDialogView;
    private View guijiDialogView;
    private View sucaiDialogView;
    private Dialog sucaiDialog;
    //预览view
    private PreviewRainPlay previewView;
    //画板
    private PaletteView1 paletteView;
    //画笔后撤
    private ImageView undoView;
    //画笔前进
    private ImageView redoView;
    //画笔清空
    private ImageView clearView;
    //画笔确认
    private ImageView determineView;
    //选择的图片路径
    private ArrayList<String> paths = new ArrayList<>();
    //选择图片
    private ImageView picShowView;
    //粒子数量
    private int particleNum = 20;
    //粒子速度
    private float speed = .5f;
    //帅选数量和速率combo
    LinearLayout numLayout;
    /**
     * Looked up on the first showSettingDialog; children 0 to 2 map to 20, 35 and 40 particles in
     * numLayout and to speeds 0.5, 0.8 and 1.0 in speedLayout.
     */
    LinearLayout speedLayout;
    //样式确认取消
    ImageView settingConfirmView;
    ImageView settingCancelView;
    //素材确认取消
    ImageView sucaiConfirmView;
    ImageView sucaiCancelView;
    //图片数据源
    private List<Integer> imageResIds;
    /**
     * Row of material thumbnails; child i shows imageResIds.get(i), and the child index is what
     * goes into the preview's tag.
     */
    private LinearLayout sucaiLayout;
    //音乐数据源
    private ArrayList<Integer> musicRawIds;
    //播放器
    private MediaPlayer player;
    //权限处理类
    private PermissionChecker permissionHelper;


    /**
     * Cached by getBannerViewContainer on its first call.
     */
    private LinearLayout bannerContainer;
    //数据缓存类
    private SharedPreferences prefs;

    //点击选择图片的次数
    private int picCount;

    /**
     * 初始化控件
     */
    private void initViews() {
        // Menu views must be found before resetMenuButtons runs, since it loads into each button
        // and recolours each label.
        picButton = (ImageView) findViewById(R.id.iv_first_pic_btn);
        sucaiButton = (ImageView) findViewById(R.id.iv_first_sucai_btn);
        musicButton = (ImageView) findViewById(R.id.iv_first_music_btn);
        guijiButton = (ImageView) findViewById(R.id.iv_first_guiji_btn);
        settingButton = (ImageView) findViewById(R.id.iv_first_setting_btn);

        picLabel = (TextView) findViewById(R.id.tv_first_pic_btn);
        sucaiLabel = (TextView) findViewById(R.id.tv_first_sucai_btn);
        musicLabel = (TextView) findViewById(R.id.tv_first_music_btn);
        guijiLabel = (TextView) findViewById(R.id.tv_first_guiji_btn);
        settingLabel = (TextView) findViewById(R.id.tv_first_setting_btn);

        // Material is the entry highlighted at start, matching the material preselected in the
        // preview.
        resetMenuButtons();
        Glide.with(FirstActivity.this).load(R.drawable.texiao_foucs).skipMemoryCache(true).into(sucaiButton);
        sucaiLabel.setTextColor(getResources().getColor(R.color.textFocus));


        //预览view
        previewView = (PreviewRainPlay) findViewById(R.id.rp_first_sucai);
        // the first material is selected before its image has loaded
        previewView.setTag(0);

        //轨迹、样式、和素材的dialog
        dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        settingDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        sucaiDialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // Touches outside do not dismiss the shared dialog, so its panels close through their own
        // buttons or the back key.
        dialog.setCanceledOnTouchOutside(false);
        settingDialog.setCanceledOnTouchOutside(false);

        // Shows the first picked image once the picker returns.
        picShowView = (ImageView) findViewById(R.id.iv_first_picShow);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        //资源数据源
        imageResIds = new ArrayList<>();
        // List position is the material index stored in the preview's tag, so this order must
        // match the order of thumbnails in the material row.
        imageResIds.add(R.drawable.img_1);
        imageResIds.add(R.drawable.img_2);
        imageResIds.add(R.drawable.img_3);
        imageResIds.add(R.drawable.img_4);
        imageResIds.add(R.drawable.img_5);
        imageResIds.add(R.drawable.img_6);
        imageResIds.add(R.drawable.img_7);
        imageResIds.add(R.drawable.img_8);
        imageResIds.add(R.drawable.img_9);
        imageResIds.add(R.drawable.img_10);
        imageResIds.add(R.drawable.image_11);
        imageResIds.add(R.drawable.image_12);

        //音乐数据源
        musicRawIds = new ArrayList<>();
        // Indexed by AppApplication.musicIndex when a music result arrives with musicType 1.
        musicRawIds.add(R.raw.merry1);
        musicRawIds.add(R.raw.merry2);
        musicRawIds.add(R.raw.merry3);
        musicRawIds.add(R.raw.merry4);
        musicRawIds.add(R.raw.merry5);

        // Loads the first material as a 60 by 60 bitmap so the preview has particles before any
        // material is picked; Glide delivers it later on the main thread.
        Glide.with(FirstActivity.this).load(imageResIds.get(0)).asBitmap()
                .override(60, 60).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                previewView.setBitmap(bitmap);
                previewView.setTag(0);
            }
        });

    }

    private void initPlaceholder() {
    }

    /**
     * 轨迹dialog
     */
    private void showTrackDialog() {
        // The track panel is inflated once, so later opens reuse the same palette view and
        // whatever it holds.
        if (guijiDialogView == null) {
            guijiDialogView = LayoutInflater.from(this).inflate(R.layout.item_first_guiji_dialog, null);
            paletteView = (PaletteView1) guijiDialogView.findViewById(R.id.ptv_first_guiji_draw);
            undoView = (ImageView) guijiDialogView.findViewById(R.id.iv_guiji_diolog_undo);
            redoView = (ImageView) guijiDialogView.findViewById(R.id.iv_guiji_diolog_redo);
            clearView = (ImageView) guijiDialogView.findViewById(R.id.iv_guiji_diolog_clear);
            determineView = (ImageView) guijiDialogView.findViewById(R.id.iv_guiji_diolog_determine);
        }
        // The callback and button listeners are set again on each open, replacing the previous
        // ones.
        paletteView.setCallback(FirstActivity.this);
        // Both start disabled; onPaletteChanged re-enables them when the palette reports
        // history.
        undoView.setEnabled(false);
        redoView.setEnabled(false);
        // Each open puts the palette back into drawing mode.
        paletteView.setMode(PaletteView1.Mode.DRAW);

        //画笔后撤
        undoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paletteView.undo();
            }
        });
        //画笔前进
        redoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paletteView.redo();
            }
        });
        //画笔清空
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paletteView.clear();
            }
        });
        //画笔确认
        determineView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm only dismisses; nothing is read from the palette here.
                dialog.dismiss();
            }
        });

        // The track panel is centred and larger than the bottom sheets used by the other panels.
        showGuiJiDialog(guijiDialogView);
    }

    /**
     * 设置dialog
     */
    private void showSettingDialog() {
        // Inflated once; the option children of each row are matched to values by their position.
        if (settingDialogView == null) {
            settingDialogView = LayoutInflater.from(this).inflate(R.layout.item_first_setting_dialog, null);
            numLayout = (LinearLayout) settingDialogView.findViewById(R.id.ll_first_setting_num);
            speedLayout = (LinearLayout) settingDialogView.findViewById(R.id.ll_first_setting_speed);
            settingCancelView = (ImageView) settingDialogView.findViewById(R.id.iv_first_setting_cancle);
            settingConfirmView = (ImageView) settingDialogView.findViewById(R.id.iv_first_setting_determine);
        }
        //记录当前选择的效果
        int currentNum = particleNum;
        // Values at open time, restored by Cancel. The click handlers below change the fields and
        // the preview immediately, so opening at 20, tapping the middle option (35) and then
        // cancelling sets particleNum back to 20.
        float currentSpeed = speed;
        //重置选择
        resetNumSelection();

        // Highlights the option matching the current value; a value other than 20, 35 or 40 leaves
        // all three white.
        if (particleNum == 20) {
            numLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.colorWindow));
        }
        if (particleNum == 35) {
            numLayout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.colorWindow));
        }
        if (particleNum == 40) {
            numLayout.getChildAt(2).setBackgroundColor(getResources().getColor(R.color.colorWindow));
        }

        // Clicks update particleNum and the preview at once, before any confirm; children past the
        // third still highlight and refresh but leave the count unchanged.
        for (int i = 0; i < numLayout.getChildCount(); i++) {
            final int index = i;
            numLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetNumSelection();
                    v.setBackgroundColor(getResources().getColor(R.color.colorWindow));
                    if (index == 0) {
                        particleNum = 20;
                    }
                    if (index == 1) {
                        particleNum = 35;
                    }
                    if (index == 2) {
                        particleNum = 40;
                    }
                    //预览数量
                    previewView.setNum(particleNum);
                    previewView.refresh();
                }
            });
        }

        resetSpeedSelection();
        // Exact float comparison works here because speed is only ever assigned these literals or
        // the saved copy of one.
        if (speed == 0.5f) {
            speedLayout.getChildAt(0).setBackgroundColor(getResources().getColor(R.color.colorWindow));
        }
        if (speed == 0.8f) {
            speedLayout.getChildAt(1).setBackgroundColor(getResources().getColor(R.color.colorWindow));
        }
        if (speed == 1.0f) {
            speedLayout.getChildAt(2).setBackgroundColor(getResources().getColor(R.color.colorWindow));
        }
        for (int i = 0; i < speedLayout.getChildCount(); i++) {
            final int index = i;
            speedLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetSpeedSelection();
                    v.setBackgroundColor(getResources().getColor(R.color.colorWindow));
                    if (index == 0) {
                        speed = 0.5f;
                    }
                    if (index == 1) {
                        speed = 0.8f;
                    }
                    if (index == 2) {
                        speed = 1.0f;
                    }
                    //预览速度
                    previewView.setSpeed(speed);
                    previewView.refresh();
                }
            });
        }
        // Confirm keeps the values the option clicks have already applied.
        settingConfirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        settingCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores both values captured at open and pushes them to the preview before
                // closing.
                particleNum = currentNum;
                speed = currentSpeed;
                previewView.setSpeed(speed);
                previewView.setNum(particleNum);
                previewView.refresh();
                dialog.dismiss();
            }
        });
        showDialog(settingDialogView);
    }

    /**
     * 素材dialog
     */
    private void showSucaiDialog() {
        if (sucaiDialogView == null) {
            sucaiDialogView = LayoutInflater.from(this).inflate(R.layout.item_first_sucai_dialog, null);
            sucaiLayout = (LinearLayout) sucaiDialogView.findViewById(R.id.ll_first_sucaiShow);

            sucaiConfirmView = (ImageView) sucaiDialogView.findViewById(R.id.iv_dialog_determine);
            sucaiCancelView = (ImageView) sucaiDialogView.findViewById(R.id.iv_dialog_cancel);
        }
        //重置图片
        resetSucaiLayout(sucaiLayout);
        // The preview's tag holds the index of the chosen material; initViews sets it to 0.
        final int tag = (int) previewView.getTag();
        // Marks the stored material as focused; the tag must be a valid child index of the row.
        sucaiLayout.getChildAt(tag).setBackground(getResources().getDrawable(R.drawable.pic_bg_focus_shape));
        for (int i = 0; i < sucaiLayout.getChildCount(); i++) {
            final int index = i;
            // A tap restyles the whole row, then loads that material at 60 by 60; the preview's
            // bitmap and tag change only when the load finishes.
            sucaiLayout.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetSucaiLayout(sucaiLayout);
                    v.setBackground(getResources().getDrawable(R.drawable.pic_bg_focus_shape));
                    ((ImageView) v).setImageResource(imageResIds.get(index));
                    Glide.with(FirstActivity.this).load(imageResIds.get(index)).asBitmap()
                            .override(60, 60).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            previewView.setBitmap(bitmap);
                            previewView.setTag(index);
                        }
                    });

                }
            });
            // Confirm keeps whatever the last finished load put into the preview.
            sucaiConfirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            sucaiCancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel reloads the material selected when the panel opened, using the
                    // captured tag, and dismisses only once that bitmap arrives. For example,
                    // opening on 2, tapping 5 and cancelling restores 2.
                    Glide.with(FirstActivity.this).load(imageResIds.get(tag)).asBitmap()
                            .override(60, 60).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                            previewView.setBitmap(bitmap);
                            previewView.setTag(tag);
                            dialog.dismiss();
                        }
                    });
                }
            });
        }
        // The material panel uses the bottom-sheet placement.
        showDialog(sucaiDialogView);
    }

    /**
     * Puts every thumbnail back to the normal background and resets its image; the row needs at
     * least as many ImageView children as imageResIds has entries.
     */
    public void resetSucaiLayout(LinearLayout sucaiLayout) {
        for (int j = 0; j < imageResIds.size(); j++) {
            ((ImageView) sucaiLayout.getChildAt(j)).setImageResource(imageResIds.get(j));
            sucaiLayout.getChildAt(j).setBackground(getResources().getDrawable(R.drawable.pic_bg_nomal_shape));
        }
    }

    /**
     * Dispatches on the clicked view's id; any id not listed does nothing.
     */
    public void firstClick(View view) {
        switch (view.getId()) {

            //跳到设置页
            case R.id.iv_first_goSetting:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;

            //跳到下一页
            case R.id.tv_first_yulan:
                // Preview is allowed only when the application holds at least one track point;
                // otherwise a hint dialog appears and nothing starts.
                if (AppApplication.getInstance().getTrackPoints() != null && AppApplication.getInstance().getTrackPoints().size() > 0) {
                    AlertDialog.Builder mBuild = new AlertDialog.Builder(this);
                    mBuild.setTitle(getResources().getString(R.string.first_pic_hint_title));
                    mBuild.setMessage(getResources().getString(R.string.first_go_preview_hint1));
                    mBuild.setCancelable(false);
                    mBuild.setPositiveButton(getResources().getString(R.string.first_pic_hint_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(FirstActivity.this, ParticleTextActivity.class);
                            // ParticleTextActivity receives the chosen material index (its twelve
                            // materials follow the show's own three), particle count, picked image
                            // paths and speed under these keys.
                            intent.putExtra("pic", 3 + (int) previewView.getTag());
                            intent.putExtra("count", particleNum);
                            intent.putExtra("paths", paths);
                            intent.putExtra("speed", speed);
                            startActivity(intent);
                            // Clears Glide's memory cache and finishes this screen, so going back
                            // from the particle screen does not land here.
                            Glide.get(FirstActivity.this).clearMemory();
                            dialog.dismiss();
                            finish();
                        }
                    });
                    mBuild.show();
                } else {
                    AlertDialog.Builder mBuild = new AlertDialog.Builder(this);
                    mBuild.setTitle(getResources().getString(R.string.first_pic_hint_title));
                    mBuild.setMessage(getResources().getString(R.string.first_go_preview_hint_content));
                    mBuild.setCancelable(false);
                    mBuild.setPositiveButton(getResources().getString(R.string.first_pic_hint_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    mBuild.show();
                }
                break;

            //选择照片
            case R.id.ll_first_pic_btn:

                resetMenuButtons();
                Glide.with(FirstActivity.this).load(R.drawable.tupian_foucs).skipMemoryCache(true).into(picButton);
                picLabel.setTextColor(getResources().getColor(R.color.textFocus));

                // The hint appears only when no picture click has ever been recorded, since
                // picCount comes from preferences. On a fresh install picCount is 0, the hint
                // shows and 1 is stored, so later clicks open the picker directly.
                if (picCount == 0) {
                    AlertDialog.Builder mBuild = new AlertDialog.Builder(this);
                    mBuild.setTitle(getResources().getString(R.string.first_pic_hint_title));
                    mBuild.setMessage(getResources().getString(R.string.first_pic_hint_content));
                    mBuild.setCancelable(false);
                    mBuild.setPositiveButton(getResources().getString(R.string.first_pic_hint_btn), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(FirstActivity.this, ImageGridActivity.class);
                            startActivityForResult(intent, 1);
                            dialog.dismiss();
                        }
                    });
                    mBuild.show();
                } else {
                    Intent pickIntent = new Intent(FirstActivity.this, ImageGridActivity.class);
                    startActivityForResult(pickIntent, 1);
                }
                // Pre-increment stores the new count, and commit writes it synchronously.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("count", ++picCount);
                editor.commit();

                Glide.get(FirstActivity.this).clearMemory();
                break;

            //跳到素材
            case R.id.ll_first_sucai_btn:
                resetMenuButtons();
                Glide.with(FirstActivity.this).load(R.drawable.texiao_foucs).skipMemoryCache(true).into(sucaiButton);
                sucaiLabel.setTextColor(getResources().getColor(R.color.textFocus));
                showSucaiDialog();
                Glide.get(FirstActivity.this).clearMemory();
                break;

            //跳到音乐
            case R.id.ll_first_music_btn:

                resetMenuButtons();
                Glide.with(FirstActivity.this).load(R.drawable.yinyue_foucs).skipMemoryCache(true).into(musicButton);
                musicLabel.setTextColor(getResources().getColor(R.color.textFocus));
                // Request code 10001 is shared with the permission request; a music choice is
                // recognised by result code 10002 instead.
                Intent i = new Intent(FirstActivity.this, MusicActivity.class);
                startActivityForResult(i, 10001);
                Glide.get(FirstActivity.this).clearMemory();

                break;

            //跳到轨迹
            case R.id.ll_first_guiji_btn:
                resetMenuButtons();

                Glide.with(FirstActivity.this).load(R.drawable.guiji_foucs).skipMemoryCache(true).into(guijiButton);
                guijiLabel.setTextColor(getResources().getColor(R.color.textFocus));
                showTrackDialog();
                Glide.get(FirstActivity.this).clearMemory();
                break;

            //跳到样式
            case R.id.ll_first_setting_btn:

                resetMenuButtons();
                Glide.with(FirstActivity.this).load(R.mipmap.icon_lizi_ct).skipMemoryCache(true).into(settingButton);
                settingLabel.setTextColor(getResources().getColor(R.color.textFocus));
                showSettingDialog();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches are chosen by result code first and request code second, and the final Glide
        // clear runs for every result.
        super.onActivityResult(requestCode, resultCode, data);

        //选择照片成功
        if (resultCode == 1004) {
            // Picker result: the previous paths are replaced by the new selection, and the first
            // image is shown at 500 by 500.
            if (data != null && requestCode == 1) {
                paths.clear();
                ArrayList<ImageItem> result = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                for (int j = 0; j < result.size(); j++) {
                    ImageItem imageItem = result.get(j);
                    paths.add(imageItem.path);
                }
                Glide.with(FirstActivity.this).load(paths.get(0)).asBitmap()
                        .override(500, 500).skipMemoryCache(true).into(picShowView);
            } else {
                // Reached when result code 1004 comes with no data or with a request code other
                // than 1.
                Toast.makeText(this, getResources().getString(R.string.first_data), Toast.LENGTH_SHORT).show();
            }
            Glide.get(FirstActivity.this).clearMemory();
        }

        // 音乐选择
        if (resultCode == 10002) {
            try {
                // the player of an earlier pick is let go first
                if (player != null) {
                    player.release();
                }
                // With musicType 1 a bundled track is taken from musicRawIds by musicIndex; any
                // other type plays the application's music file path, prepared synchronously. Both
                // loop.
                if (AppApplication.getInstance().musicType == 1) {
                    player = MediaPlayer.create(FirstActivity.this, musicRawIds.get(AppApplication.getInstance().musicIndex));
                    player.setLooping(true);
                } else {
                    player = new MediaPlayer();
                    player.setDataSource(AppApplication.getInstance().getMusicPath());
                    player.setLooping(true);
                    player.prepare();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Glide.get(FirstActivity.this).clearMemory();

        //权限
        if (requestCode == 10001) {
            // Only result code 1 on request 10001 closes this screen.
            if (resultCode == 1) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        //权限检查
        permissionHelper = new PermissionChecker(this);

        // picCount persists across launches in the "count" preferences file under the key "count".
        prefs = getSharedPreferences("count", MODE_PRIVATE);
        picCount = prefs.getInt("count", 0);

        // 配置imagepicker
        configImagePicker();

        // initViews must come before initData, whose Glide callback writes into previewView.
        initViews();

        initData();

        initPlaceholder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.get(FirstActivity.this).clearMemory();
        //关闭音乐
        if (player != null) {
            // Stops and releases the player so its audio resources go with the activity.
            player.stop();
            player.release();
        }
        // Cancels the dialogs so none outlives the activity's window.
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
        if (settingDialog != null) {
            settingDialog.cancel();
            settingDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查权限
        if (permissionHelper.anyDenied(permissions)) {
            requestPermissions();
        }
        //播放音乐
        if (player != null) {
            if (!player.isPlaying()) {
                player.start();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses rather than stops, so onResume can continue from the same position.
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    @Override
    protected ViewGroup getBannerViewContainer() {
        // Looks the container up once and returns the cached field on later calls.
        if (bannerContainer == null) {
            bannerContainer = (LinearLayout) this.findViewById(R.id.banner_view_main_container);
            return bannerContainer;
        }
        return bannerContainer;
    }


    public void showDialog(View view) {
        // Bottom-sheet placement at full display width and a quarter of its height, for example
        // 480 px on a 1920 px tall display.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //显示在底部
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = (int) (display.getHeight() * 0.25); //设置窗口高度为屏幕高度的四分之一
        wl.width = display.getWidth();
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * 居中显示轨迹dialog
     */
    public void showGuiJiDialog(View view) {
        // Centred at 90% of the display width and 60% of its height, for example 972 by 1152 px on
        // a 1080 by 1920 display.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);  //此处可以设置dialog显示的位置为居中
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = (int) (display.getHeight() * 0.6); //设置窗口高度为屏幕高度的60%
        wl.width = (int) (display.getWidth() * 0.9);
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * 重置数量样式
     */
    public void resetNumSelection() {
        // Does nothing before the settings panel has been inflated.
        if (numLayout != null) {
            if (numLayout.getChildCount() > 0) {
                for (int i = 0; i < numLayout.getChildCount(); i++) {
                    numLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * 重置速率样式
     */
    public void resetSpeedSelection() {
        // Same reset as for the count row, applied to the speed options.
        if (speedLayout != null) {
            if (speedLayout.getChildCount() > 0) {
                for (int i = 0; i < speedLayout.getChildCount(); i++) {
                    speedLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
                }
            }
        }
    }

    /**
     * 重置底部菜单样式
     */
    public void resetMenuButtons() {
        // Normal icons are loaded with memory caching skipped. A later focus load into the same
        // button replaces this one, so callers reset first and highlight afterwards.
        Glide.with(FirstActivity.this).load(R.drawable.tupian_normal).asBitmap().skipMemoryCache(true).into(picButton);
        Glide.with(FirstActivity.this).load(R.drawable.texiao_normal).asBitmap().skipMemoryCache(true).into(sucaiButton);
        Glide.with(FirstActivity.this).load(R.drawable.yinyue_normal).asBitmap().skipMemoryCache(true).into(musicButton);
        Glide.with(FirstActivity.this).load(R.drawable.guiji_normal).asBitmap().skipMemoryCache(true).into(guijiButton);
        Glide.with(FirstActivity.this).load(R.mipmap.icon_lizi).asBitmap().skipMemoryCache(true).into(settingButton);

        guijiLabel.setTextColor(getResources().getColor(R.color.textnomal));
        musicLabel.setTextColor(getResources().getColor(R.color.textnomal));
        picLabel.setTextColor(getResources().getColor(R.color.textnomal));
        sucaiLabel.setTextColor(getResources().getColor(R.color.textnomal));
        settingLabel.setTextColor(getResources().getColor(R.color.textnomal));

    }

    @Override
    public void onPaletteChanged() {

        // Called by the palette through Callback when its history may have changed, and copies
        // canUndo and canRedo onto the two buttons.
        undoView.setEnabled(paletteView.canUndo());
        redoView.setEnabled(paletteView.canRedo());
    }
}
