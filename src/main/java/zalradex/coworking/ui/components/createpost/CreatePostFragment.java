/*
 * Lets the user write a post, optionally attach a photo from the camera or the gallery, and send
 * it through CreatePostPresenter. Attaching goes through a permission check, then a source dialog,
 * then the camera or picker activity, whose result in onActivityResult sets imagePath and shows a
 * preview. submitPost escapes the text, compresses any attached image and builds the multipart
 * parts. onPostResult either flags the stream for refresh and goes back or shows the server's
 * text. imagePath is the single record of the attached image, and empty means none.
 */
package zalradex.coworking.ui.components.createpost;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringEscapeUtils;

import zalradex.coworking.R;
import zalradex.coworking.api.responsewithmessage.ResponseWithMessage;
import zalradex.coworking.databinding.AddPostBinding;
import zalradex.coworking.databinding.ToolbarBinding;
import zalradex.coworking.ui.base.BaseFragment;
import zalradex.coworking.ui.components.home.HomeActivity;
import zalradex.coworking.utils.ApiContract;
import zalradex.coworking.utils.DateUtils;
import zalradex.coworking.utils.Logger;
import zalradex.coworking.utils.Preferences;

public class CreatePostFragment extends BaseFragment implements ApiContract,CreatePostContract.CreatePostView {

    private static final String TAG = "b";
    /**
     * Read once in initData and not changed after a grant, so requestCameraPermission keeps going
     * through requestPermissions for this fragment's life.
     */
    private boolean hasCameraPermission;
    /**
     * Set in setupToolbar; onPostResult and the back arrow use it, so the host must be a
     * HomeActivity.
     */
    private HomeActivity activity;
    private ToolbarBinding toolbarBinding;
    private AddPostBinding binding;
    private View rootView;
    private CreatePostPresenter presenter;
    private FirebaseAnalytics analytics;
    private File photoFile;
    private File compressedFile;
    private String postText = "";
    /**
     * Empty means no image is attached, and submitPost then sends no file part.
     */
    private String imagePath = "";
    /**
     * Set by createImageUri before each capture; it stays unread if the capture is cancelled.
     */
    private String cameraImagePath = "";

    /**
     * Message 25 runs launchCamera on a later pass of the looper, after the dialog's click handler
     * has returned; other codes are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 25:
                    launchCamera();
                    break;

            }
        }
    };

    /**
     * Turns the gallery URI into a file path through the media DATA column. imagePath must be set
     * before adjustImageSize, because that method decodes the file at imagePath. On any failure
     * the user is told that the picture could not be attached.
     */
    private void handleGalleryResult(Intent data) {
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // A null cursor or a missing DATA column throws, and the catch below turns that into
            // the attach error message, as it does for a null intent.
            Cursor cursor = getActivity().managedQuery(selectedImage,
                    filePathColumn, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            imagePath = cursor.getString(column_index);
            binding.addImageLayout.setVisibility(View.GONE);
            binding.removeImageLayout.setVisibility(View.VISIBLE);
            adjustImageSize();
            Glide.with(getActivity())
                    .load(imagePath)
                    .into(binding.postImageView);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(getString(R.string.error_attach_image));
        }
    }

    private void initData() {
        // Sets the layout's binding variable named presenter to this fragment, not to the
        // CreatePostPresenter.
        binding.setPresenter(this);
        hasCameraPermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        analytics = FirebaseAnalytics.getInstance(getActivity());
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", TAG);
        analytics.logEvent("create_post_screen", bundle);
    }

    private void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.add_photo));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Actions are chosen by comparing the shown label text, so a label in items that
                // differs from these strings matches no branch.
                if (items[which].equals("Take photo")) {
                    handler.sendMessage(handler.obtainMessage(25));
                } else if (items[which].equals("Choose from library")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // Request code 1 sends the picked image to handleGalleryResult.
                    startActivityForResult(Intent.createChooser(intent, getString(R.string.sel_file)), 1);
                } else if (items[which].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * The camera wrote its image to cameraImagePath, which createImageUri set before the capture;
     * only now does it become the post's image.
     */
    private void showCapturedImage() {
        imagePath = cameraImagePath;
        binding.addImageLayout.setVisibility(View.GONE);
        binding.removeImageLayout.setVisibility(View.VISIBLE);
        adjustImageSize();
        Glide.with(getActivity())
                .load(imagePath)
                .into(binding.postImageView);
    }

    private void adjustImageSize() {
        int imageHeight;
        int imageWidth;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the dimensions are read into options, and no bitmap is
        // kept.
        BitmapFactory.decodeFile(imagePath, options);
        imageHeight = options.outHeight;
        imageWidth = options.outWidth;
        Logger.info(TAG, "imageHeight: " + imageHeight + " ,imageWidth: " + imageWidth);
        binding.removeImageLayout.requestLayout();
        // Heights are raw pixels: a landscape image of 4000 by 3000 gets 700, while a portrait or
        // square one, such as 3000 by 3000, gets 900.
        if (imageWidth > imageHeight) {
            binding.removeImageLayout.getLayoutParams().height = 700;
        } else {
            binding.removeImageLayout.getLayoutParams().height = 900;
        }
        binding.postImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is kept, so the binding, typed text and attached image survive when the view is
        // created again, and initData runs once per instance.
        if (rootView == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_post, container, false);
            rootView = binding.getRoot();
            initData();
        }
        return rootView;
    }

    @Override
    protected void initPresenter() {
        presenter = new CreatePostPresenter();
        presenter.attachView(this);
        attachPresenter(presenter);
    }

    @Override
    public void onPostResult(ResponseWithMessage response) {
        // The keyboard is hidden whatever the outcome.
        activity.hideKeyboard(getActivity());
        // Only the exact lowercase "success" counts as posted; the stored refresh_stream flag is
        // then set before going back, and any other reply shows its response text.
        if (response.getMessage().equals("success")) {
            Preferences.getInstance().putBoolean("refresh_stream", true);
            activity.onBackPressed();
        } else {
            showMessage(response.getResponse());
        }
    }

    @Override
    protected void setupToolbar() {
        // The cast needs the host to be a HomeActivity, and this must run before onPostResult,
        // which uses activity.
        activity = (HomeActivity) getActivity();
        toolbarBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.tool_bar, null, false);
        activity.setSupportActionBar(toolbarBinding.toolbar);
        activity.setContent(toolbarBinding.toolbar, false);
        toolbarBinding.titleTextView.setText("Create A New Post");
        toolbarBinding.leftImageView.setImageResource(R.drawable.ic_arrow_back_black_24px);
        toolbarBinding.hacksCreditsImageView.setVisibility(View.GONE);
        toolbarBinding.hacksCountTextView.setVisibility(View.GONE);
        toolbarBinding.rightImageView.setVisibility(View.GONE);
        toolbarBinding.leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.hideKeyboard(getActivity());
                activity.onBackPressed();
            }
        });
    }

    public void requestCameraPermission() {
        if (!hasCameraPermission) {
            // Request code 106 is handled in onRequestPermissionsResult, which checks only the
            // first result, the camera one.
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE},
                    106);
        } else {
            showImageSourceDialog();
        }
    }

    /**
     * Only forgets the path; the image file, including a camera capture, stays on disk.
     */
    public void clearImage() {
        binding.removeImageLayout.setVisibility(View.GONE);
        binding.addImageLayout.setVisibility(View.VISIBLE);
        imagePath = "";
    }

    public void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // True on Android 7 and every later version.
        boolean isAndroid7 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (isAndroid7) {
            Uri imageUri = createImageUri();
            // No storage to write the picture to: the camera does not start.
            if (imageUri == null) {
                return;
            }
            File androidImagePath = new File(imageUri.getPath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(getActivity(),
                            getContext().getPackageName() + ".provider",
                            androidImagePath));
        } else {
            // Before Android 7 the file URI goes straight to the camera, and it may be null when
            // createImageUri fails.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, createImageUri());
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Without an app to handle the capture intent, nothing starts and no error is shown.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Returns null when external storage is not mounted, or when the folder cannot be created. As
     * a side effect it sets cameraImagePath to the new file. The name has one-second precision, so two
     * captures in the same second get the same name.
     */
    public Uri createImageUri() {
        if (!isExternalStorageMounted()) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "The_Hack_App");
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                showMessage("failed to create directory");
                return null;
            }
        }
        cameraImagePath = dir.getPath() + File.separator + "HACK_IMG_" +
                DateUtils.formatDate(new Date(), "yyyy_MM_dd_HH_mm_ss") + ".png";
        File file = new File(cameraImagePath);
        return Uri.fromFile(file);
    }

    public void submitPost() {
        postText = binding.descriptionEditText.getText().toString();
        // Empty text blocks the post even when an image is attached.
        if (!TextUtils.isEmpty(postText)) {
            RequestBody description = RequestBody.create(
                    MediaType.parse("multipart/form-data"),
                    StringEscapeUtils.escapeJava(postText));
            RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"),
                    Preferences.getInstance().getString("userId"));
            if (TextUtils.isEmpty(imagePath)) {
                presenter.createPost(null, description, userId);
            } else {
                photoFile = new File(imagePath);
                try {
                    // The compressed copy, not the original, is uploaded under the form field
                    // "image" with the copy's file name.
                    compressedFile = new Compressor(getActivity()).compressToFile(photoFile);
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                    MultipartBody.Part filePart = MultipartBody.Part.createFormData("image",
                            compressedFile.getName(), requestFile);
                    presenter.createPost(filePart, description, userId);
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                    showMessage(ioException.getMessage());
                }
            }
        } else {
            showMessage("post can not be empty");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored; code 1 is the gallery pick and 0 is the camera
        // capture.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    handleGalleryResult(data);
                    break;
                case 0:
                    showCapturedImage();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 106) {
            // grantResults[0] is the camera grant; the storage results are not checked.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showImageSourceDialog();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.app_camera_permission),
                        Toast.LENGTH_LONG).show();
            }
        }
    }
}
