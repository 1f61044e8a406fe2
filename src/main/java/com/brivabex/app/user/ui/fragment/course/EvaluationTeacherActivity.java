/*
 * Screen for rating a teacher with a star mark and text, plus up to nine images and one video. Two
 * PictureSelector pickers return through onActivityResult. Images go into the grid adapter's mData
 * and the matching mDataPath upload list, and the video goes into mVideoPath and an inline player.
 * The player's frame is also written to a file. On commit, every chosen path goes to
 * uploadEvaluationFile. A Commit_SUCCESS event from EventBus, registered in initPage and
 * unregistered in onDestroy, shows a toast and closes the screen.
 */
package com.brivabex.app.user.ui.fragment.course;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.brivabex.app.user.R;
import com.brivabex.app.user.base.BaseActivity;
import com.brivabex.app.user.databinding.ActivityEvaluationTeacherBinding;
import com.brivabex.app.user.utils.EventMessage;
import com.brivabex.app.user.utils.GlideEngine;
import com.brivabex.app.user.utils.RomUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaluationTeacherActivity extends BaseActivity<ActivityEvaluationTeacherBinding> {
    /**
     * mData drives the image grid and mDataPath holds the same paths for upload. They are filled
     * and shrunk together so the same index means the same image. mVideoPath holds at most one
     * path.
     */
    private List<String> mData,mDataPath,mVideoPath;
    private UriAdapter mUriAdapter;
    /**
     * Set by getVideoThumb and written out by saveimg, so it has to be filled before saveimg runs.
     */
    private Bitmap mSignBitmap;
    private String videoPath,savePath;
    /**
     * The "id" extra, or 0 when it is absent. It is sent with every uploaded file.
     */
    private int commentId = 0;
    private String teacher = "";


    @Override
    public void initPage() {
        // If the "teacher" extra is absent, getStringExtra gives null and the label ends in the
        // text "null".
        commentId = getIntent().getIntExtra("id",0);
        teacher = getIntent().getStringExtra("teacher");
        mBinding.tvTeacherName.setText("老师姓名："+teacher);
        // Registering here lets onMessageEvent receive the commit result, and onDestroy undoes it.
        EventBus.getDefault().register(this);
        mBinding.toolbar.tvTitle.setText("评价老师");
        mBinding.toolbar.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mDataPath = new ArrayList<>();
        mData = new ArrayList<>();
        mVideoPath = new ArrayList<>();
        mUriAdapter = new UriAdapter();
        mBinding.gvPic.setAdapter(mUriAdapter);

        mBinding.gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a tap on the last child view opens the image picker. With fewer than nine
                // images, that child is the add tile.
                if (i == adapterView.getChildCount() - 1) {
                    SelectUpdatePic();
                }
            }
        });
        mBinding.uploadVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectUpdateVideo();
            }
        });

        mBinding.ivDeleteVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing mVideoPath, not just hiding the player, keeps a removed video out of
                // the next commit.
                mBinding.rlVideo.setVisibility(View.GONE);
                mBinding.uploadVideo.setVisibility(View.VISIBLE);
                mVideoPath.clear();
            }
        });
        mBinding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mBinding.tvTeacherSpeakContent.getText().toString();
                int starMark = mBinding.hrbZhScore.getStarMark();
                // Each file is sent through uploadEvaluationFile with its 1-based index and its list's size,
                // videos with type 2 and images with type 1, videos first. With nothing selected,
                // nothing is sent.
                for (int i = 0; i < mVideoPath.size(); i++){
                    uploadEvaluationFile(i+1, mVideoPath.size(), mVideoPath.get(i), 2,
                            commentId, content, starMark);
                }
                for(int i = 0; i < mDataPath.size(); i++){
                    uploadEvaluationFile(i+1, mDataPath.size(), mDataPath.get(i), 1,commentId,content,starMark);
                }
            }
        });
    }

    /**
     * The request code must match the case in onActivityResult; up to nine compressed images.
     */
    public void SelectUpdatePic() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .minSelectNum(1)
                .selectionMode(PictureConfig.MULTIPLE)
                .isEnableCrop( false)
                .isCompress(true)
                .isPreviewImage(true)
                .minimumCompressSize(100)
                .isDragFrame(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Request code 166 must match the first case in onActivityResult. Single selection means only
     * index 0 of the result is ever read.
     */
    public void SelectUpdateVideo() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.SINGLE)
                .isCompress(true)
                .isPreviewVideo(true)
                .minimumCompressSize(100)
                .forResult(166);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick changes neither the lists nor the views.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 166:
                    // A new video replaces the old one, so mVideoPath never holds more than one
                    // entry.
                    mVideoPath.clear();
                    mBinding.rlVideo.setVisibility(View.VISIBLE);
                    mBinding.uploadVideo.setVisibility(View.GONE);
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    // On EMUI devices, getRealPath is used from Android 10 on and getPath below
                    // it. On other devices getRealPath is always used. If the EMUI list is empty,
                    // videoPath keeps its previous value.
                    if (RomUtil.isEmui()){
                        if (videoList != null && videoList.size() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                videoPath = videoList.get(0).getRealPath();
                            } else {
                                videoPath = videoList.get(0).getPath();
                            }
                        }
                    }else {
                        videoPath = videoList.get(0).getRealPath();
                    }
                    // The path is recorded before initVideo plays it and saves its frame.
                    mVideoPath.add(videoPath);
                    initVideo(videoPath);
                    break;

                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A new pick replaces the shown images and the ones to upload alike.
                    mDataPath.clear();
                    mData.clear();
                    for (int i = 0; i < selectList.size(); i++) {
                        // Compression is on in the picker, so the compressed copy is what the grid
                        // shows and what gets uploaded.
                        String path = selectList.get(i).getCompressPath();
                        Log.i("path123",path);
                        mDataPath.add(path);
                        mData.add(path);
                    }
                    // Only tells the grid to redraw, since mData was already rebuilt above.
                    mUriAdapter.setData();
                    break;


            }
        }
    }
    /**
     * The order matters here. getVideoThumb, called for the thumbnail, sets mSignBitmap, which
     * saveimg writes out just after.
     */
    private void initVideo(String path) {
        mBinding.shipin.setUp(path, "", 0);
        mBinding.shipin.thumbImageView.setImageBitmap(getVideoThumb(path));
        mBinding.shipin.startVideo();
        saveimg();
    }

    /**
     * Reads a frame chosen by the retriever twice. The first copy is kept in mSignBitmap for
     * saveimg and the second is returned as the player's thumbnail.
     */
    private Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        //获取视频帧图像的bitmap对象
        mSignBitmap = media.getFrameAtTime();
        return media.getFrameAtTime();
    }

    /**
     * Writes mSignBitmap to the root of external storage as JPEG at quality 100. The name is the
     * current time in milliseconds with a .png suffix, and it is kept in savePath. An open failure
     * is only printed.
     */
    public void saveimg() {
        FileOutputStream out = null;
        String saveDir = Environment.getExternalStorageDirectory() + File.separator;
        this.savePath = saveDir+ System.currentTimeMillis()+ ".png";
        File file = new File(this.savePath);
        try {
            out = new FileOutputStream(file);
            mSignBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            Log.i("cover_path", this.savePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    // The stream is flushed and closed only if it was opened, and a close error is
                    // printed rather than thrown.
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * MAIN thread mode delivers the event on the UI thread, where the toast and finish run. States
     * other than Commit_SUCCESS are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage message) {
        switch (message.getState()) {
            case Commit_SUCCESS:
                Toast.makeText(this,"提交成功！",Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initPage so the bus no longer holds this finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grid of the picked images with a trailing add tile, read straight from the activity's mData
     * and mDataPath.
     */
    private class UriAdapter extends BaseAdapter {
        public UriAdapter() {

        }

        public void setData() {
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Below nine images, one slot is added for the add tile. For example, 3 images give 4
            // slots: positions 0 to 2 are images and 3 is the tile. Nine images give 9 slots and
            // no tile.
            if (mData.size() < 9) {
                return mData != null ? mData.size() + 1 : 0;
            } else {
                return mData != null ? mData.size() : 0;
            }
        }

        @Override
        public Object getItem(int i) {
            return mData.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item view and holder are inflated on every call.
            final ViewHolder holder = new ViewHolder();
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_picture, null);
            holder.imgUrl = view.findViewById(R.id.img_url);
            holder.deleteImg = view.findViewById(R.id.delete_picture);
            //若当前为最后一张，则可以展示出添加图标
            if (position < mData.size()) {
                // Images are center-cropped, and place_holder is shown if the load fails.
                Glide.with(EvaluationTeacherActivity.this)
                        .load(mData.get(position))
                        .centerCrop()
                        .error(R.drawable.place_holder)
                        .into(holder.imgUrl);
                Log.i("uri", mData.get(position));
            } else {
                holder.imgUrl.setImageResource(R.mipmap.btn_tjtp);
                // The add tile hides its delete button, so its delete listener can't be reached.
                holder.deleteImg.setVisibility(View.GONE);
            }
            holder.deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same index is removed from both lists to keep them aligned. Deleting
                    // position 1 of [a, b, c] leaves [a, c], and the count drops from 4 to 3.
                    mData.remove(position);
                    mDataPath.remove(position);
                    notifyDataSetChanged();

                }
            });
            if (position < mDataPath.size()) {
                holder.imgUrl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            return view;
        }
        class ViewHolder {
            ImageView imgUrl;
            ImageView deleteImg;
        }
    }
}
