/*
 * Main screen where the user picks a built-in particle image or up to six photos of their own, a
 * particle count and a music track, then opens ParticleTextActivity with those choices. onCreate
 * configures the shared ImagePicker singleton, binds the views and loads the material thumbnails.
 * Every click goes through mainClick, which switches on the view id. Picked photos and the chosen
 * track return through onActivityResult. The palette reports each change through onPaletteChanged,
 * which enables or disables undo and redo.
 */
package com.cyrifen.particltextview.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cyrifen.particltextview.R;
import com.cyrifen.particltextview.image.GlideImageLoader;
import com.cyrifen.particltextview.view.PaletteView1;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity implements PaletteView1.Callback {

    private ImageView materialView1, materialView2, materialView3;//显示选择的粒子图片
    private LinearLayout picContainer, particleCountLayout;//选择的图片的容器,和粒子数量的容器
    private PaletteView1 paletteView;                    /* 自定义的可以画画的控件 */
    private View undoButton, redoButton, penButton, clearButton;

    private LinearLayout addPicContainer, addPicShowContainer;
    private ImageView addPicImage;
    /**
     * Index of the built-in image: 0, 1 or 2, in the order of the three material views. It is sent
     * as the "pic" extra.
     */
    private int selectedMaterial = 0;//默认选择的图片
    /**
     * Set to 20, 35 or 50 by the three count buttons and sent as the "count" extra.
     */
    private int particleCount = 20;//默认的粒子数量
    /**
     * Replaced as a whole on each accepted picker result and sent as the "paths" extra. It stays
     * empty if no photos were picked.
     */
    private ArrayList<String> picturePaths = new ArrayList<String>();//这是添加粒子图片的集合


    //布局界面相关资源
    private TextView tvShow;
    /**
     * Shows the title that MusicActivity returns.
     */
    private TextView tvMusicName;


    /**
     * Configures the process-wide ImagePicker singleton, so these settings apply to the
     * ImageGridActivity opened from mainClick. It allows multi-select of up to 6 images, offers
     * the camera and turns cropping off.
     */
    private void setupPicker() {
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());                   //设置图片加载器
        picker.setShowCamera(true);                         //使用直接系统相机拍照
        picker.setCrop(false);                       //允许裁剪（单选才有效）
        picker.setMultiMode(true);                         //允许多选,false：单选
        picker.setSelectLimit(6);                    //选择图片的数量
        picker.setStyle(CropImageView.Style.RECTANGLE);                //是否按矩形区域保存
        picker.setOutPutX(800);                      //裁剪后保存到文件的宽
        picker.setOutPutY(800);                      //裁剪后保存到文件的高
        picker.setFocusWidth(1000);                   //裁剪框的宽
        picker.setFocusHeight(1000);                   //裁剪框的高

    }

    /**
     * Must run after setContentView. It registers this activity as the palette callback, and undo
     * and redo stay disabled until the palette reports a change.
     */
    private void initViews() {
        paletteView = (PaletteView1) findViewById(R.id.palette);   //自定义画画的控件
        paletteView.setCallback(this);

        undoButton = findViewById(R.id.undo);       //回退
        redoButton = findViewById(R.id.redo);       //重做
        penButton = findViewById(R.id.pen);//画笔
        penButton.setSelected(true);
        clearButton = findViewById(R.id.clear);
        undoButton.setEnabled(false);           //初始时不可回退和重做
        redoButton.setEnabled(false);

        materialView1 = (ImageView) findViewById(R.id.iv_sucai1);//内置素材选择，头三个
        materialView2 = (ImageView) findViewById(R.id.iv_sucai2);
        materialView3 = (ImageView) findViewById(R.id.iv_sucai3);
        picContainer = (LinearLayout) findViewById(R.id.ll_main_pic); //线性布局，素材选择容器
        particleCountLayout = (LinearLayout) findViewById(R.id.ll_main_particle_count); //线性布局，粒子数量容器

        tvShow = (TextView) findViewById(R.id.tv_show); //显示按钮
        addPicContainer = (LinearLayout) findViewById(R.id.ll_main_add_pic); //添加外部文件的容器
        addPicImage = (ImageView) findViewById(R.id.iv_main_add_pic);   //添加外部文件的按钮
        addPicShowContainer = (LinearLayout) findViewById(R.id.ll_main_add_pic_show); //显示外部添加文件的控件

        tvMusicName = (TextView) findViewById(R.id.tv_main_music_name); //显示的音乐名称

    }


    /**
     * Loads the three built-in images at 30x30 and the add button at 50x50, skipping the memory
     * cache. It needs the views bound, so onCreate calls initViews first.
     */
    private void loadMaterialImages() {
        //图片素材加载
        Glide
                .with(this)
                .load(R.drawable.snow)
                .skipMemoryCache(true)
                .override(30, 30)
                .into(materialView1);

        Glide
                .with(this)
                .load(R.drawable.pic)
                .skipMemoryCache(true)
                .override(30, 30)
                .into(materialView2);

        Glide
                .with(this)
                .load(R.drawable.pic2)
                .skipMemoryCache(true)
                .override(30, 30)
                .into(materialView3);
        Glide
                .with(this)
                .load(R.mipmap.image_add_sel)
                .skipMemoryCache(true)
                .override(50, 50)
                .into(addPicImage);
    }


    /*清除素材选择的背景色*/
    public void clearMaterialSelection() {
        // Resets every child of the material container to white, so only the view the click
        // handler paints red next is highlighted.
        for (int i = 0; i < picContainer.getChildCount(); i++) {
            picContainer.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
    }

    /*清除粒子数量的背景色*/
    public void clearParticleCountSelection() {
        // Does the same reset for the count buttons before the clicked one is marked red.
        for (int i = 0; i < particleCountLayout.getChildCount(); i++) {
            particleCountLayout.getChildAt(i).setBackgroundColor(Color.WHITE);
        }
    }



    public void mainClick(View view) {
        switch (view.getId()) {
            //显示按钮执行
            case R.id.tv_show:
                // Sends the current selections as extras.
                Intent intent = new Intent(this, ParticleTextActivity.class);  //跳转显示的activity
                intent.putExtra("pic", selectedMaterial);
                intent.putExtra("count", particleCount);
                intent.putExtra("paths", picturePaths); //用户自己设置的图片路径
                startActivity(intent);

                break;
            //音乐
            case R.id.tv_main_music_name:
                // Request code 10001 is never checked on return. onActivityResult matches result
                // code 10002 instead.
                startActivityForResult(new Intent(this, MusicActivity.class), 10001);  //选择界面跳转
                break;

            //点击选择粒子的数量
            case R.id.tv_second_particleCount_less:
                // Each count button stores its fixed count and becomes the only red child of
                // particleCountLayout.
                particleCount = 20;
                clearParticleCountSelection();
                view.setBackgroundColor(Color.RED);
                break;
            case R.id.tv_second_particleCount_many:
                particleCount = 35;
                clearParticleCountSelection();
                view.setBackgroundColor(Color.RED);
                break;
            case R.id.tv_second_particleCount_more:
                particleCount = 50;
                clearParticleCountSelection();
                view.setBackgroundColor(Color.RED);
                break;
            //点击材质按钮
            case R.id.iv_sucai1:
                // The red background marks the choice. selectedMaterial follows the order of the
                // three views, 0 to 2.
                clearMaterialSelection();   //上一次的选择清楚
                materialView1.setBackgroundColor(Color.RED);
                selectedMaterial = 0;
                break;
            case R.id.iv_sucai2:
                clearMaterialSelection();
                materialView2.setBackgroundColor(Color.RED);
                selectedMaterial = 1;
                break;
            case R.id.iv_sucai3:
                clearMaterialSelection();
                materialView3.setBackgroundColor(Color.RED);
                selectedMaterial = 2;
                break;
            //点击材质文件添加
            case R.id.iv_main_add_pic:
                // onActivityResult checks request code 1 for the picked images. The picker uses
                // the settings from setupPicker.
                startActivityForResult(new Intent(this, ImageGridActivity.class), 1);
                break;
            //涂鸦控件的按钮执行
            case R.id.undo:
                paletteView.undo();
                break;
            case R.id.redo:
                paletteView.redo();
                break;
            case R.id.pen:
                // Marks the pen as selected and switches the palette to draw mode. Nothing here
                // clears the selected state.
                view.setSelected(true);
                paletteView.setMode(PaletteView1.Mode.DRAW);
                break;
            case R.id.clear:
                paletteView.clear();
                break;
            default:
                break;
        }
    }

    //选择数据，选择返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picked images come back with result code 1004. Under that code, only request code 1 with
        // non-null data is processed, and any other case shows a toast.
        if (resultCode == 1004) {
            // Earlier picks are cleared first, so the path list and the thumbnail row always hold
            // exactly the latest selection, in the same order.
            if (data != null && requestCode == 1) {
                //清空添加图片的容器
                addPicShowContainer.removeAllViews();
                //清空图片的路径
                picturePaths.clear();
                //返回选择的图片
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                //将返回的图片加入到页面并添加路径到集合中
                for (int i = 0; i < images.size(); i++) {
                    ImageItem image = images.get(i);
                    ImageView mImageView = new ImageView(this);
                    // Each thumbnail gets a 300x300 pixel view with 10-pixel side margins. Glide
                    // decodes it at 100x100, and FIT_XY stretches that to fill the view.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 300);
                    params.setMargins(10, 0, 10, 0);
                    mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    mImageView.setLayoutParams(params);
                    Glide
                            .with(this)
                            .load(image.path)
                            .override(100, 100)
                            .skipMemoryCache(true)
                            .into(mImageView);

                    picturePaths.add(image.path);
                    addPicShowContainer.addView(mImageView);
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT)
                        .show();
            }
            // Clears Glide's memory cache after every 1004 result, whether or not any images were
            // added.
            Glide.get(this).clearMemory();
        }
        // 10002 is set by MusicActivity for both default and local tracks, each with its "title".
        if (resultCode == 10002) {
            // Puts the returned title into the music label.
            String title = data.getStringExtra("title");
            tvMusicName.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews and loadMaterialImages, because both look up
        // views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        setupPicker();
        initViews();
        loadMaterialImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees Glide's memory cache when the screen is destroyed.
        Glide.get(this).clearMemory();
    }

    //画布有变化的时候回调
    @Override
    public void onPaletteChanged() {
        // Reads undo and redo availability from the palette on every change, so both buttons
        // follow its history.
        undoButton.setEnabled(paletteView.canUndo());
        redoButton.setEnabled(paletteView.canRedo());
    }


}
