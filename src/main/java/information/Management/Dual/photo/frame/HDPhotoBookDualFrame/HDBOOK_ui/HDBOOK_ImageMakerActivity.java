/*
 * Hosts a photo-frame editor. The user picks a gallery photo, which goes to
 * HDBOOK_ImageCutActivity and then HDBOOK_flip_activity before it is set into the FrameView. The
 * user can also add drawable and text stickers on the sticker view and choose a frame image from a
 * paged list loaded over the network. Request codes 4 and 5 chain these screens through
 * onActivityResult, and the images are handed between screens through static fields on
 * ImageHolder, CategoryPrefs and HDBOOK_sticker, since none of the intents carry extras. The frame
 * list grows in quoteList and allQuotes, and pageNumber, isScrolling and noQuotesFound decide
 * whether a reply installs a new adapter, appends to the shown one, or ends paging. Saving
 * snapshots the layout, offers a watermark dialog, and then writes a PNG on a background task
 * before opening the save screen.
 */
package information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Layout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.HDBOOK_sticker.HDBOOK_StickerView;
import information.Management.Dual.photo.frame.HDPhotoBookDualFrame.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import unnamed.AdHelper;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.ApiConfig;
import unnamed.ApiRequest;
import unnamed.BaseActivity;
import unnamed.CategoryPrefs;
import unnamed.ColorAdapter;
import unnamed.ColorPalette;
import unnamed.DrawableSticker;
import unnamed.EndlessScrollListener;
import unnamed.FetchTask;
import unnamed.FontAdapter;
import unnamed.FontList;
import unnamed.FrameAdapter;
import unnamed.FrameItem;
import unnamed.FrameLoader;
import unnamed.FrameView;
import unnamed.ImageHolder;
import unnamed.LoadCallback;
import unnamed.Sticker;
import unnamed.TextSticker;

/**
 * Besides being the editor screen, it is the click listener for the four tool tabs wired in
 * bindViews and implements the font and color callbacks of the two text-panel strips, whose
 * adapters receive this activity when they are built.
 */
public class HDBOOK_ImageMakerActivity extends BaseActivity implements View.OnClickListener , FontAdapter.OnFontClickListener, ColorAdapter.OnColorClickListener{
    public RecyclerView fontRecycler;
    public FontAdapter fontAdapter;
    public RecyclerView colorRecycler;
    public ColorAdapter colorAdapter;

    /**
     * Forwards the adapter position to applyFont, which indexes the same FontList.getFonts() list
     * that the font adapter was built from, so positions line up.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onFontClick(int position) {

        applyFont(position);
    }

    @Override
    public void onColorClick(int color) {

        applyTextColor(color);
    }

    public final void applyFont(int position) {
        if (textEditText.getText().toString().equals("")) {
            Toast.makeText(hostActivity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            Typeface typeface = Typeface.createFromAsset(hostActivity.getAssets(), "font" + File.separator + FontList.getFonts().get(position).getFileName());
            textEditText.setTypeface(typeface);
            selectedTypeface = typeface;
        }


    }

    /**
     * Uses the same empty-text guard as applyFont. The color is kept in textColor, where 0 later
     * means no choice and the done button falls back to black, so a palette entry of 0 (fully
     * transparent) cannot be told apart from no choice.
     */
    public final void applyTextColor(int color) {
        if (textEditText.getText().toString().equals("")) {
            Toast.makeText(hostActivity, "Please enter text", Toast.LENGTH_SHORT).show();
        } else {
            textEditText.setTextColor(color);
            textColor = color;
        }


    }

    /**
     * The text sticker tapped for editing. onStickerClicked sets it, and the done button writes
     * the panel's values back into this same object before replaceSticker.
     */
    public TextSticker selectedTextSticker;
    public TextView emptyText;
    public LinearLayout emptyLayout;
    public AppCompatButton emptyRetryButton;
    public CircularProgressBar loadingProgress;

    /**
     * Static, so every instance shares it. The watermark dialog shows it while open and for the
     * save that keeps the watermark, and hides it on cancel or on the other save path.
     */
    public static RelativeLayout addWatermarkLayout;

    /**
     * Built in code in bindViews with the application context and added to photoSortLayout,
     * instead of being inflated; onActivityResult sets the finished photo into it.
     */
    public FrameView photoFrameView;
    public RelativeLayout photoSortLayout;
    public LinearLayout removeLayout;
    public LinearLayout saveImageLayout;
    public LinearLayout themeLayout;
    public RelativeLayout captureLayout;
    public LinearLayout pickImageLayout;
    public LinearLayout stickerLayout;
    public LinearLayout textLayout;
    public RelativeLayout frameTabLayout;
    public RecyclerView frameRecycler;
    public ImageView frameButton, galleryButton, deleteButton, stickerButton, textStickerButton, saveButton;
    public TextView frameLabel, galleryLabel, deleteLabel, stickerLabel, textStickerLabel, saveLabel;
    public RelativeLayout border1Layout, border2Layout, border3Layout;
    public ImageView photoImageView;
    public HDBOOK_StickerView stickerView;
    public Uri imageUri;
    /**
     * Replaced each time the theme panel opens. loadQuotes checks its connection and builds every
     * page request with it.
     */
    public FrameLoader quoteClient;
    /**
     * Every item of each non-empty page is appended to both lists. quoteList is what item taps and
     * the preview dialog index by position.
     */
    public ArrayList<FrameItem> quoteList, allQuotes;

    public int loadedCount;
    public FrameAdapter quoteAdapter;
    public EndlessScrollListener pagingScrollListener;
    public ApiConfig.RecyclerItemClickListener frameClickListener;
    public String quoteAction, categoryId;
    /**
     * Page sent with each request. A successful reply increments it (1 becomes 2), but onLoadMore
     * overwrites it with the listener's own page before sending.
     */
    public int pageNumber;
    /**
     * Set by the first empty page. It blocks further onLoadMore requests until setupThemeRecycler
     * resets it on the next panel opening.
     */
    public Boolean noQuotesFound = false;


    /**
     * Used only by downloadQuote, which sends the chosen frame id when a save starts; the reply is
     * only logged.
     */
    public FrameLoader downloadClient;


    /**
     * Snapshot of captureLayout taken by selectTool(3) for the two watermark dialog previews. The
     * saved file comes from a fresh drawing cache in SaveImageTask, not from this bitmap.
     */
    public Bitmap capturedBitmap;
    public Activity hostActivity;
    public RelativeLayout colorLayout;
    public ImageView doneButton;
    public ImageView closeButton;
    public LinearLayout textTabLayout;

    public Typeface selectedTypeface;
    public int textColor;
    public EditText textEditText;
    /**
     * Sticker being filled in by the done button: either a new TextSticker or the very object held
     * in selectedTextSticker.
     */
    public TextSticker pendingTextSticker;

    /**
     * When false, refreshQuoteList installs a new adapter; when true, it only notifies the current
     * one. The first scroll-triggered load sets it to true, and only setupThemeRecycler sets it
     * back to false.
     */
    public Boolean isScrolling;
    /**
     * 1 while the text panel edits a tapped sticker, 0 when done should create a new one. The done
     * button puts it back to 0 after replacing.
     */
    public int editingExisting;
    public Animation slideDownAnim, slideUpAnim;
    /**
     * Starts at 101 here and is turned into 1 by bindViews before the FrameView is built, so the
     * view is always constructed with 1.
     */
    public int frameStyle;

    /**
     * Defaults mean nothing is chosen yet: selectedTypeface null, textColor 0 (the done button
     * then uses black) and editingExisting 0. pageNumber starts at 1.
     */
    public HDBOOK_ImageMakerActivity() {
        frameStyle = 101;
        hostActivity = this;
        selectedTypeface = null;
        isScrolling = false;
        editingExisting = 0;
        textColor = 0;
        pageNumber = 1;
    }
    /**
     * Registered as a field initializer, which meets the rule that result launchers be registered
     * before the activity starts. A returned URI is resolved to a file path and decoded into
     * ImageHolder.pickedBitmap, and then the cut screen opens. A result without data does nothing,
     * and the result code itself is not checked.
     */
    public ActivityResultLauncher<Intent> pickImageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    Intent data = result.getData();
                    if (data != null) {
                        imageUri = data.getData();
                        Log.e("mImageUri", "" + imageUri);
                        ImageHolder.pickedBitmap = BitmapFactory.decodeFile(getRealPathFromUri(imageUri));
                        openImageCutActivity();
                    }
                }
            }
    );
    /**
     * The order of the calls below matters: bindViews creates every view that resetLayoutState and
     * setupListeners use.
     */
    @Override
    public void onCreate(Bundle b) {

        super.onCreate(b);
        setContentView(R.layout.hdbook_activity_image_maker);
        downloadClient = new FrameLoader(this);
        // The top ad strip is touched only when AdHelper.canShowAds allows it; otherwise its
        // visibility stays as the layout declares.
        if (AdHelper.canShowAds(this)) {
            LinearLayout topQureka = (LinearLayout) findViewById(R.id.latedt);
            ImageView topQurekaImage = (ImageView) findViewById(R.id.top_qureka);

            // The top ad image is shown only when its status is 1. Otherwise it is hidden.
            if (AdConfig.getQurekaStatus() == 1) {
                topQureka.setVisibility(View.VISIBLE);
                AdHelper.loadTopQureka(this, topQurekaImage);
            } else {
                topQureka.setVisibility(View.GONE);
            }


        }
        // The watermark layer starts hidden, and only the watermark dialog makes it visible.
        this.addWatermarkLayout = (RelativeLayout) findViewById(R.id.addwatermark);
        addWatermarkLayout.setVisibility(View.GONE);


        bindViews();

        resetLayoutState();

        setupListeners();



        // A VM policy built with no detections turns off StrictMode's VM checks for the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
    /**
     * Must run before anything else touches these views. Only the theme, remove, sticker and text
     * tabs are routed to onClick here; the pick-image and save tabs get their own listeners in
     * setupListeners.
     */
    public final void bindViews() {
        // Bind views (cast and assign)
        photoSortLayout = findViewById(R.id.photoSortr);

        border1Layout = findViewById(R.id.border1);
        border2Layout = findViewById(R.id.border2);
        border3Layout = findViewById(R.id.border3);
        // frameStyle is never changed after the constructor, so this turns the initial 101 into 1
        // for the FrameView.
        if (frameStyle == 101) frameStyle = 1;
        photoFrameView = new FrameView(getApplicationContext(), null, border1Layout, border2Layout, border3Layout, frameStyle);
        photoSortLayout.addView(photoFrameView);

        photoImageView = findViewById(R.id.imageView);

        frameButton = findViewById(R.id.frame);
        galleryButton = findViewById(R.id.gallery);
        deleteButton = findViewById(R.id.delete);
        stickerButton = findViewById(R.id.sticker);
        textStickerButton = findViewById(R.id.text_sticker);
        saveButton = findViewById(R.id.save);

        frameLabel = findViewById(R.id.frame_t);
        galleryLabel = findViewById(R.id.gallery_t);
        deleteLabel = findViewById(R.id.delete_t);
        stickerLabel = findViewById(R.id.sticker_t);
        textStickerLabel = findViewById(R.id.text_sticker_t);
        saveLabel = findViewById(R.id.save_1);

        captureLayout = findViewById(R.id.layCapture);
        pickImageLayout = findViewById(R.id.layPickImage);
        themeLayout = findViewById(R.id.layTheme);
        saveImageLayout = findViewById(R.id.laySaveImage);
        removeLayout = findViewById(R.id.layRemove);
        stickerLayout = findViewById(R.id.laySticker);
        textLayout = findViewById(R.id.layText);
        themeLayout.setOnClickListener(this);
        removeLayout.setOnClickListener(this);
        stickerLayout.setOnClickListener(this);
        textLayout.setOnClickListener(this);
        frameTabLayout = findViewById(R.id.layFrameTab);
        stickerView = findViewById(R.id.stickerView);
        colorLayout = findViewById(R.id.relColor);

        textTabLayout = findViewById(R.id.layTextTab);
        textEditText = findViewById(R.id.editText);
        doneButton = findViewById(R.id.layDone);
        closeButton = findViewById(R.id.close);
        fontRecycler = (RecyclerView) findViewById(R.id.recyclerViewFont);
        // Both the font and the color strips scroll horizontally and are filled once, when the
        // activity is created.
        fontRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        fontAdapter = new FontAdapter(hostActivity, FontList.getFonts());
        fontRecycler.setAdapter(fontAdapter);
        colorRecycler = (RecyclerView) findViewById(R.id.recyclerViewColor);
        colorRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false));
        colorAdapter = new ColorAdapter(hostActivity, new ColorPalette());
        colorRecycler.setAdapter(colorAdapter);


    }
    /**
     * Loads the slide animations used by the theme tab and the back key and shows the last chosen
     * frame URL from CategoryPrefs with a placeholder. It also clears ImageHolder.editState and
     * hides both bottom panels.
     */
    public final void resetLayoutState() {
        // Load animation resources

        slideDownAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hdbook_slide_down);
        slideUpAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hdbook_slide_up);

        // Load placeholder or gallery image
        Glide.with(this)
                .load(CategoryPrefs.selectedImageUrl)
                .placeholder(R.drawable.hdbook_loader_landscap)
                .into(photoImageView);

        // Reset state
        ImageHolder.editState = 0;

        // Hide panels
        textTabLayout.setVisibility(View.GONE);
        frameTabLayout.setVisibility(View.GONE);

        // Setup initial sticker state
        stickerView.setBackgroundColor(Color.WHITE);
        // Sticker controls stay visible while editing and are hidden only around captures and
        // saves.
        stickerView.setControlsHidden(false);
        stickerView.setConstrained(true);
    }
    /**
     * Each tab handler first collapses the frame panel and resets the icons so that only its own
     * tab shows the filled variant.
     */
    public final void setupListeners() {
        pickImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameTabLayout.setVisibility(View.GONE);

                frameButton.setImageResource(R.drawable.hdbook_frame);
                deleteButton.setImageResource(R.drawable.hdbook_delete);
                galleryButton.setImageResource(R.drawable.hdbook_gallery_fill);

                stickerButton.setImageResource(R.drawable.hdbook_sticker);
                textStickerButton.setImageResource(R.drawable.hdbook_text_sticker);
                saveButton.setImageResource(R.drawable.hdbook_saveeeeee);
                showImageSourceDialog();
            }
        });

        saveImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frameTabLayout.setVisibility(View.GONE);

                frameButton.setImageResource(R.drawable.hdbook_frame);
                deleteButton.setImageResource(R.drawable.hdbook_delete);
                galleryButton.setImageResource(R.drawable.hdbook_gallery);

                stickerButton.setImageResource(R.drawable.hdbook_sticker);
                textStickerButton.setImageResource(R.drawable.hdbook_text_sticker);
                saveButton.setImageResource(R.drawable.hdbook_save_fill);

                selectTool(3);
            }
        });
        // Only taps on text stickers do anything here; every other sticker event is ignored.
        stickerView.setStickerListener(new HDBOOK_StickerView.StickerEventListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // A tapped text sticker opens the panel in edit mode and loads its color, text and
                // typeface into the box and fields, so done writes the same values back unless
                // they are changed. The color strip is hidden while editing.
                if (sticker instanceof TextSticker) {
                    editingExisting = 1;
                    selectedTextSticker = (TextSticker) sticker;
                    textTabLayout.setVisibility(View.VISIBLE);

                    fontRecycler.setVisibility(View.VISIBLE);
                    colorLayout.setVisibility(View.GONE);

                    textColor = selectedTextSticker.getTextColor();
                    String text = selectedTextSticker.getText();
                    selectedTypeface = selectedTextSticker.getTypeface();

                    textEditText.setTextColor(textColor);
                    textEditText.setText(text);
                    // Places the cursor after the loaded text so typing continues at the end.
                    textEditText.setSelection(text.length());
                    textEditText.setTypeface(selectedTypeface);
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }
        });

        // Closes the panel without changing any sticker; the typed text is simply left behind.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                textTabLayout.setVisibility(View.GONE);
            }
        });

        // Empty text closes the panel without creating or changing any sticker.
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!textEditText.getText().toString().equals("")) {
                    if (editingExisting == 0) {
                        pendingTextSticker = new TextSticker(hostActivity);
                    } else {
                        pendingTextSticker = selectedTextSticker;
                    }
                    // The background drawable, text and centering are reapplied on every done, for
                    // new and edited stickers alike.
                    pendingTextSticker.setDrawable(ContextCompat.getDrawable(hostActivity, R.drawable.hdbook_xml_sticker_background));
                    pendingTextSticker.setText(textEditText.getText().toString());
                    pendingTextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    colorLayout.setVisibility(View.VISIBLE);

                    if (selectedTypeface != null) {
                        pendingTextSticker.setTypeface(selectedTypeface);
                    }
                    // 0 means no color was picked. For example, a panel opened by selectTool(2)
                    // resets textColor to 0, so the sticker is drawn black.
                    if (textColor != 0) {
                        pendingTextSticker.setTextColor(textColor);
                    } else {
                        pendingTextSticker.setTextColor(Color.BLACK);
                    }

                    // Called after the text and typeface are set, so the size is computed from the
                    // final content.
                    pendingTextSticker.resizeText();

                    // An edited sticker is already on the view, so it is replaced rather than
                    // added a second time, and the flag returns to 0 so the next done creates a
                    // new sticker.
                    if (editingExisting == 0) {
                        stickerView.addSticker(pendingTextSticker);
                    } else {
                        stickerView.replaceSticker(selectedTextSticker);
                        editingExisting = 0;
                    }
                }
                hideKeyboard();
                textTabLayout.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Posted to the current thread's queue so it runs after the click handling in progress; the
     * window token is taken from the edit box.
     */
    public void hideKeyboard() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(textEditText.getWindowToken(), 0);
            }
        });
    }
    /**
     * Queries the content resolver for the MediaStore DATA column of the URI. The result is null
     * when there are no rows, or when no cursor comes back, in which case a toast is shown too.
     * The cursor is closed whether or not a row was found.
     */
    public final String getRealPathFromUri(Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Images.Media.DATA};

        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();
        } else {
            Toast.makeText(this, "Cursor null" + projection, Toast.LENGTH_SHORT).show();
        }

        return path;
    }

    /**
     * Posting lets the text panel become visible before focus is requested.
     */
    public void showKeyboard() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                ((InputMethodManager) getSystemService("input_method")).toggleSoftInputFromWindow(textEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
                textEditText.requestFocus();
            }
        });
    }

    /**
     * Runs each time the theme panel opens from hidden. It creates a new client and empty lists,
     * resets paging to page 1 (whose reply gets a new adapter), starts the first load and puts new
     * paging and tap listeners in place of the last.
     */
    public final void setupThemeRecycler() {
        frameRecycler = (RecyclerView) findViewById(R.id.recyclerViewFrame);

        loadingProgress = (CircularProgressBar) findViewById(R.id.pb_cat1);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyRetryButton = (AppCompatButton) findViewById(R.id.btn_empty_try);
        // A new client and new, empty lists on every opening, so the next onStart sees nothing
        // loaded and shows the spinner in place of the recycler.
        quoteClient = new FrameLoader(this);
        quoteList = new ArrayList();
        allQuotes = new ArrayList();

        quoteAction = "get_image_quotes_cat_id4";
        pageNumber = 1;
        noQuotesFound = false;
        isScrolling = false;
        // The category is read from CategoryPrefs when the panel opens, and every later page in
        // this opening reuses it.
        categoryId = CategoryPrefs.categoryId;
        // The first page is requested with isScrolling just set false, so its reply installs a
        // fresh adapter.
        loadQuotes("get_image_quotes_cat_id4", "" + categoryId);
        Log.e("cartid", categoryId);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecycler.setLayoutManager(layoutManager1);
        // Paging stops for good once an empty page has set noQuotesFound. The 100 ms post defers
        // the request out of the scroll callback. pageNumber is taken from the listener before the
        // load, and isScrolling makes the reply append to the shown adapter.
        pagingScrollListener = new EndlessScrollListener(layoutManager1) {
            @Override
            public void onLoadMore(final int page, int totalItemsCount) {
                try {

                    if (!noQuotesFound) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isScrolling = true;
                                // The listener's page wins. For example, when it asks for page 2,
                                // page 2 is sent whatever value the last reply left in pageNumber.
                                pageNumber = page;
                                Log.e("cartiddd", "" + pageNumber);
                                loadQuotes(quoteAction, "" + categoryId);
                            }
                        }, 100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        // Dropping all scroll listeners first leaves only this opening's pager attached, so pages
        // are not requested twice.
        frameRecycler.clearOnScrollListeners();
        frameRecycler.addOnScrollListener(pagingScrollListener);
        // The previous opening's tap listener is removed before the new one is added, so a tap is
        // not handled twice after reopening.
        frameRecycler.removeOnItemTouchListener(frameClickListener);
        frameRecycler.addOnItemTouchListener(frameClickListener = new ApiConfig.RecyclerItemClickListener(this, frameRecycler, new ApiConfig.RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped URL is stored in every branch, so resetLayoutState on a later
                // onCreate shows this frame even when an 'on' item's rewarded ad was never
                // finished.
                CategoryPrefs.selectedImageUrl = quoteList.get(position).getImageUrl();
                // An item whose status is "on" opens the preview dialog and is applied only after
                // a rewarded ad. Any other status, or none, loads the frame at once. Every branch
                // records the frame id for the download request made on save.
                if (quoteList.get(position).getStatus() != null) {
                    if (quoteList.get(position).getStatus().equals("on")) {
                        String imageUrl = quoteList.get(position).getImageUrl();
                        ApiConfig.selectedFrameId = quoteList.get(position).getId();
                        showVideoDialog(hostActivity, position, imageUrl);
                    } else {
                        ApiConfig.selectedFrameId = quoteList.get(position).getId();
                        Glide.with(HDBOOK_ImageMakerActivity.this).load(quoteList.get(position).getImageUrl()).placeholder(R.drawable.hdbook_loader_landscap).into(photoImageView);
                    }
                } else {
                    ApiConfig.selectedFrameId = quoteList.get(position).getId();
                    Glide.with(HDBOOK_ImageMakerActivity.this).load(quoteList.get(position).getImageUrl()).placeholder(R.drawable.hdbook_loader_landscap).into(photoImageView);
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

    }

    /**
     * Sends the id with the action get_quotes_download4 when the download client reports a
     * connection. The reply is only logged, and when offline nothing is sent or shown.
     */
    public final void downloadQuote(final String id) {
        if (downloadClient.isConnected()) {
            LoadCallback rcb = new LoadCallback() {

                @Override
                public void onStart() {
                }

                @Override
                public void onResult(String success, String return_code, String message, ArrayList<FrameItem> quoteArrayList, int total_quote) {
                    Log.e("####iiiiddd", id);
                }
            };
            // Page 0 and the id in the third slot; the other string slots are empty and the last
            // argument is null.
            ApiRequest request = downloadClient.buildRequest("get_quotes_download4", 0, id, "", "", "", "", "", "", "", "", "", "", "", "", "", "", null);
            new FetchTask(rcb, request).execute(new String[0]);
        }

    }

    /**
     * Requests one page with the action, pageNumber, categoryId and ApiConfig.Keys.getKey(). The
     * callback's onStart shows the spinner only while nothing has been loaded. The reply then
     * shows a message for return codes -1 and -2, marks the end on an empty page, or appends the
     * items and refreshes.
     */
    public final void loadQuotes(String action, String categoryId) {
        if (quoteClient.isConnected()) {
            Log.e("#3load22", action + "-" + categoryId);

            LoadCallback rcb = new LoadCallback() {

                @Override
                public void onResult(String success, String return_code, String message, ArrayList<FrameItem> quoteArrayList, int total_quote) {
                    Log.e("success", success);
                    // Any success value other than "1" shows the server-error empty state, and the
                    // spinner is hidden after every reply.
                    if (success.equals("1")) {

                        // -2 shows the message as is, and -1 shows it in an alert titled
                        // error_unauth_access. Neither case touches the lists or pageNumber.
                        if (return_code.equals("-1") || return_code.equals("-2")) {
                            if (return_code.equals("-2")) {
                                quoteClient.showMessage(message);
                            } else {
                                quoteClient.showAlert(getString(R.string.error_unauth_access), message);
                            }
                        } else if (quoteArrayList.size() == 0) {
                            // An empty page stops onLoadMore from asking for more in this opening,
                            // and the items already shown stay in place.
                            noQuotesFound = true;
                            try {
                                if (loadedCount != 0) {

                                } else {

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            showNoQuotesMessage(true, getString(R.string.err_no_quotes_found));
                        } else {
                            // Each new item goes to both lists in reply order before the adapter
                            // is refreshed.
                            allQuotes.addAll(quoteArrayList);
                            int i = 0;
                            while (i < quoteArrayList.size()) {
                                quoteList.add(quoteArrayList.get(i));
                                i++;
                            }
                            Log.e("#3subb", "" + quoteList.size());
                            pageNumber++;
                            Log.e("cleaRRRRRR", String.valueOf(quoteList));
                            refreshQuoteList();
                        }

                    } else {
                        showEmptyState(false, getString(R.string.err_server));
                    }
                    loadingProgress.setVisibility(View.GONE);
                }

                @Override
                @SuppressLint("LongLogTag")
                public void onStart() {
                    // An empty list means this is the first load of an opening, so the recycler
                    // and the empty state are hidden behind the spinner until the reply arrives.
                    if (quoteList.size() == 0) {
                        Log.e("PC_arrayList1", "1111111111111");
                        quoteList.clear();
                        allQuotes.clear();
                        frameRecycler.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        loadingProgress.setVisibility(View.VISIBLE);
                        Log.e("PC_arrayList1.size() == 0", "2222222222222");
                    }
                }
            };
            ApiRequest request = quoteClient.buildRequest(action, pageNumber, "", "", "", categoryId, "", "", "", "", "", "", "", "", "", ApiConfig.Keys.getKey(), "", null);
            new FetchTask(rcb, request).execute(new String[0]);

        } else {
            // When offline, the no-connection message is shown with isLoadMore false, so even
            // during scroll paging the recycler is hidden behind the empty state.
            showEmptyState(false, getString(R.string.err_internet_not_conn));
            loadingProgress.setVisibility(View.GONE);
        }
    }

    public final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        pickImageLauncher.launch(intent);
    }

    /**
     * Request code 4. onActivityResult moves on to the flip screen when this returns RESULT_OK
     * with ImageHolder.croppedBitmap set.
     */
    public final void openImageCutActivity() {
        Intent intent = new Intent(hostActivity, HDBOOK_ImageCutActivity.class);
        startActivityForResult(intent, 4);
    }

    /**
     * The chosen option is matched by its label text, so renaming a label means changing the
     * comparison in the click handler as well.
     */
    public final void showImageSourceDialog() {

        final CharSequence[] options = {"Choose From Gallery", "Cancel"};

        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(hostActivity);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (options[item].equals("Choose From Gallery")) {
                    dialog.dismiss();
                    openGallery();
                } else if (options[item].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * With isScrolling false, as on the first page of an opening, a new FrameAdapter over
     * quoteList and allQuotes is installed and the spinner is hidden. With isScrolling true, only
     * the installed adapter is notified, and if none exists yet nothing is redrawn. Exceptions are
     * printed, not rethrown.
     */
    @SuppressLint("LongLogTag")
    public final void refreshQuoteList() {
        if (quoteList.size() > 1) {
            Log.e("#3subb121212121212", "" + quoteList.get(1).getImageUrl());
        }
        try {
            Log.e("#3isScrolllll", "" + isScrolling);
            if (!isScrolling) {
                Log.e("#PC_arrayList1111111111111", String.valueOf(quoteList));
                quoteAdapter = new FrameAdapter(this, quoteList, allQuotes);
                frameRecycler.setAdapter(quoteAdapter);
                loadingProgress.setVisibility(View.GONE);
                quoteAdapter.notifyDataSetChanged();
            } else if (quoteAdapter != null) {
                quoteAdapter.notifyDataSetChanged();
            }
        } catch (IndexOutOfBoundsException indexOutOfBoundsException) {
            indexOutOfBoundsException.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNoQuotesMessage(Boolean isLoadMore, String message) {
    }

    /**
     * When isLoadMore is false or the list is empty, this puts the message in the empty layout and
     * hides the recycler. Otherwise it just hides the empty layout. Both callers in this class
     * pass false, so the first branch is the one taken.
     */
    public final void showEmptyState(Boolean isLoadMore, String message) {
        if (!isLoadMore || quoteList.size() <= 0) {
            System.out.println("xxxxxxxxxxxxxxx");
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            frameRecycler.setVisibility(View.GONE);
            return;
        }
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        handleToolClick(view);
    }

    /**
     * Sticker opens the picker (selectTool 1), text opens the editor (selectTool 2), remove calls
     * photoFrameView.clear(), and theme opens the frame panel. Each tab marks only its own icon as
     * selected.
     */
    public final void handleToolClick(View view) {
        switch (view.getId()) {
            case R.id.laySticker:
                frameTabLayout.setVisibility(View.GONE);

                frameButton.setImageResource(R.drawable.hdbook_frame);
                deleteButton.setImageResource(R.drawable.hdbook_delete);
                galleryButton.setImageResource(R.drawable.hdbook_gallery);

                stickerButton.setImageResource(R.drawable.hdbook_sticker_fill);
                textStickerButton.setImageResource(R.drawable.hdbook_text_sticker);
                saveButton.setImageResource(R.drawable.hdbook_saveeeeee);

                selectTool(1);
                break;
            case R.id.layText:
                frameTabLayout.setVisibility(View.GONE);

                frameButton.setImageResource(R.drawable.hdbook_frame);
                deleteButton.setImageResource(R.drawable.hdbook_delete);
                galleryButton.setImageResource(R.drawable.hdbook_gallery);

                stickerButton.setImageResource(R.drawable.hdbook_sticker);
                textStickerButton.setImageResource(R.drawable.hdbook_text_filll);
                saveButton.setImageResource(R.drawable.hdbook_saveeeeee);

                selectTool(2);
                break;
            case R.id.layRemove:
                frameTabLayout.setVisibility(View.GONE);

                // Only the frame view is cleared; stickers on stickerView are not touched here.
                photoFrameView.clear();

                frameButton.setImageResource(R.drawable.hdbook_frame);
                deleteButton.setImageResource(R.drawable.hdbook_delete_fill);
                galleryButton.setImageResource(R.drawable.hdbook_gallery);

                stickerButton.setImageResource(R.drawable.hdbook_sticker);
                textStickerButton.setImageResource(R.drawable.hdbook_text_sticker);
                saveButton.setImageResource(R.drawable.hdbook_saveeeeee);

                break;
            case R.id.layTheme:
                // The list is rebuilt and reloaded only when the panel opens from hidden. Tapping
                // the tab while the panel is open just replays the slide-up animation.
                if (frameTabLayout.getVisibility() != View.VISIBLE) {
                    setupThemeRecycler();
                }
                frameTabLayout.startAnimation(slideUpAnim);
                frameRecycler.setVisibility(View.VISIBLE);
                frameTabLayout.setVisibility(View.VISIBLE);
                frameButton.setImageResource(R.drawable.hdbook_frame_fill);
                deleteButton.setImageResource(R.drawable.hdbook_delete);
                galleryButton.setImageResource(R.drawable.hdbook_gallery);

                stickerButton.setImageResource(R.drawable.hdbook_sticker);
                textStickerButton.setImageResource(R.drawable.hdbook_text_sticker);
                saveButton.setImageResource(R.drawable.hdbook_saveeeeee);
                break;
            default:
                break;
        }
    }

    public final void selectTool(int tool) {

        switch (tool) {
            case 1:
                // The sticker picker returns on request code 5, which onActivityResult turns into
                // a DrawableSticker.
                startActivityForResult(new Intent(getApplicationContext(), HDBOOK_cat_sticker.class), 5);
                break;
            case 2:
                // Opens the panel for a new sticker: empty box, black text, selectedTypeface null
                // and textColor 0, so done falls back to black unless a color is chosen.
                textTabLayout.setVisibility(View.VISIBLE);
                textEditText.setText("");

                textEditText.setTextColor(Color.BLACK);
                textEditText.setTypeface(null, Typeface.NORMAL);
                selectedTypeface = null;
                textColor = 0;
                fontRecycler.setVisibility(View.VISIBLE);
                colorLayout.setVisibility(View.VISIBLE);
                showKeyboard();
                break;
            case 3:
                // Controls are hidden for the capture so the sticker handles do not appear in the
                // bitmap, and shown again once it is taken.
                stickerView.setControlsHidden(true);
                capturedBitmap = captureViewBitmap(captureLayout);
                stickerView.setControlsHidden(false);
                // This capture feeds only the previews in the dialog; the actual save happens
                // after a choice is made there.
                showWatermarkDialog(this);
                break;
        }
    }

    /**
     * Renders the view at its current size into an ARGB_8888 bitmap: first the background, or
     * white when there is none, and then the view itself. A view that has not been laid out has a
     * width or height of 0, and Bitmap.createBitmap throws IllegalArgumentException for that.
     */
    public static Bitmap captureViewBitmap(View view) {
        // Create a bitmap with the same dimensions as the view
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // Draw the background if the view has one
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE); // default background color
        }

        // Draw the view content
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Shows the item's preview image. The show button dismisses the dialog and runs a rewarded ad
     * before the frame is applied. The dialog has no title and a transparent window background.
     */
    public final void showVideoDialog(Activity activity, final int pos, final String imageUrl) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.hdbook_dialog_videoshow1);
        ImageView adimage = (ImageView) dialog.findViewById(R.id.adimshow);
        ImageView imimshow = (ImageView) dialog.findViewById(R.id.showim);
        ImageView cancledialog = (ImageView) dialog.findViewById(R.id.cancle_dialog);

        // Shows the item's preview URL, not the frame URL that is applied after the ad.
        Glide.with(activity).load(quoteList.get(pos).getPreviewUrl()).placeholder(R.drawable.hdbook_loader_landscap).into(adimage);
        // The listener carries this activity and the position, so the ad's completion callback can
        // load quoteList.get(pos) into photoImageView.
        imimshow.setOnClickListener(new ShowImageClickListener(this,activity,dialog,pos));
        cancledialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The dialog is not shown on a finishing activity, whose window can no longer host it.
        if (activity != null && !activity.isFinishing())
            dialog.show();

    }

    /**
     * Returns true for every key, so the dialog it is attached to consumes all key events, back
     * included.
     */
    public static boolean consumeBackKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Shows the capture in two previews. svadd keeps the watermark layer and saves at once, while
     * svno hides the layer and saves only after the rewarded ad completes. Both buttons first send
     * downloadQuote for ApiConfig.selectedFrameId. Any exception while building the dialog is
     * printed and no dialog appears.
     */
    public void showWatermarkDialog(Activity activity) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.hdbook_dialog_watermark_new);

            ImageView watermarkImage = dialog.findViewById(R.id.awimg);
            ImageView rewardImage = (ImageView) dialog.findViewById(R.id.rwimg);
            RelativeLayout adHeight = (RelativeLayout) dialog.findViewById(R.id.relad);

            Glide.with(activity).load(this.capturedBitmap).placeholder(R.drawable.hdbook_loader_landscap).into(watermarkImage);
            Glide.with(activity).load(this.capturedBitmap).placeholder(R.drawable.hdbook_loader_landscap).into(rewardImage);

            // The watermark layer is visible while the dialog is open; the cancel button hides it
            // again.
            addWatermarkLayout.setVisibility(View.VISIBLE);


            // Delayed 500 ms so rewardImage has been laid out; its width and height then size the
            // relad container. Before layout, both would be 0.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rewardImage.getWidth(),
                            rewardImage.getHeight());

                    adHeight.setLayoutParams(layoutParams);
                    Log.e("handler_done", "asdfsdfsdf");
                }
            }, 500);


            dialog.findViewById(R.id.cancledialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {
                    addWatermarkLayout.setVisibility(View.GONE);
                    dialog.dismiss();

                }
            });

            dialog.findViewById(R.id.svadd).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {

                    downloadQuote(ApiConfig.selectedFrameId);
                    addWatermarkLayout.setVisibility(View.VISIBLE);

                    if (!(hostActivity == null || hostActivity.isFinishing())) {
                        dialog.dismiss();
                    }

                    // The watermark visibility is set before the task starts, because the task
                    // builds its snapshot in onPreExecute.
                    new SaveImageTask().execute(new File[0]);
                }
            });
            dialog.findViewById(R.id.svno).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View pView) {

                    downloadQuote(ApiConfig.selectedFrameId);
                    addWatermarkLayout.setVisibility(View.GONE);
                    if (!(hostActivity == null || hostActivity.isFinishing())) {
                        dialog.dismiss();
                    }

                    // Saving runs only inside the ad's completion callback.
                    AdManager.showRewarded(HDBOOK_ImageMakerActivity.this, new AdManager.AdCompletionCallback() {
                        @Override
                        public void onComplete() {
                            new SaveImageTask().execute(new File[0]);
                        }
                    });
                }
            });

            if (!isFinishing()) {
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                // The attributes are applied after show() so the dialog fills
                // the window.
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.show();
                dialog.getWindow().setAttributes(lp);

                // The dialog was cancelable while being built and is locked once shown. Together
                // with the key listener below, this leaves the dialog's own buttons as the only
                // way to close it.
                dialog.setCancelable(false);

                // Swallow every key press so the dialog cannot be dismissed with the back key
                dialog.setOnKeyListener((dialogInterface, keyCode, event) -> consumeBackKey(dialogInterface, keyCode, event));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onPreExecute, on the main thread, shows a non-cancelable progress dialog, sets
     * FrameView.isSaving, hides the sticker controls and builds the drawing cache of
     * captureLayout. doInBackground compresses that cache to a PNG under Pictures/<app name>/.
     * onPostExecute restores the editing state and has the media scanner index the file.
     */
    public class SaveImageTask extends AsyncTask<File, String, File> {
        public ProgressDialog progressDialog;


        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(hostActivity);
            progressDialog.setTitle("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            FrameView.isSaving = true;
            stickerView.setControlsHidden(true);
            // The cache is built here on the main thread while the controls are hidden, and
            // doInBackground only reads it.
            captureLayout.buildDrawingCache();

        }

        @Override
        public File doInBackground(File... files) {
            Bitmap captured = captureLayout.getDrawingCache();


            String saveDirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                    + File.separator + getResources().getString(R.string.app_name) + File.separator;

            // Names are stamped to the second, so two saves within the same second get the same
            // name and the later one overwrites the earlier.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            File outFile = new File(saveDirPath, timestamp + ".png");

            File dir = new File(saveDirPath);
            if (!dir.exists()) {
                // mkdir creates only the last directory level, and its result is not checked, so a
                // failure shows up as the write exception below.
                dir.mkdir();
            }

            // A file that can't be written ends the save here: no path is recorded and no share
            // screen opens.
            try (FileOutputStream saveStream = new FileOutputStream(outFile)) {
                Log.e("##pictureBitmap", "" + captured);
                captured.compress(Bitmap.CompressFormat.PNG, 100, saveStream);
                saveStream.flush();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // The path is recorded and the save screen started from the background thread, before
            // onPostExecute runs.
            ImageHolder.savedImagePath = outFile.getAbsolutePath();
            Intent intent = new Intent(hostActivity, HDBOOK_ImageSaveActivity.class);
            startActivity(intent);

            return outFile;
        }

        @Override
        public void onPostExecute(File resultFile) {
            progressDialog.dismiss();
            captureLayout.setDrawingCacheEnabled(false);
            stickerView.setControlsHidden(false);
            FrameView.isSaving = false;
            if (resultFile == null) {
                Toast.makeText(hostActivity, "Image not saved", Toast.LENGTH_SHORT).show();
                return;
            }

            // Indexes the new file so gallery apps can list it; the completion callback does
            // nothing.
            MediaScannerConnection.scanFile(hostActivity, new String[]{resultFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
        }
    }

    /**
     * Only RESULT_OK is handled. Code 4 (cut screen) continues to the flip screen with code 5 when
     * croppedBitmap is set. Code 5 comes back from both the flip screen and the sticker picker: a
     * non-null HDBOOK_sticker.stickerDrawable becomes a new DrawableSticker. Code 3 reopens the
     * cut screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3:
                    openImageCutActivity();
                    break;
                case 4:
                    if (ImageHolder.croppedBitmap != null) {
                        startActivityForResult(new Intent(hostActivity, HDBOOK_flip_activity.class), 5);
                        break;
                    }
                    break;
                case 5:
                    BitmapDrawable drawable = HDBOOK_sticker.stickerDrawable;
                    if (drawable != null) {
                        stickerView.addSticker(new DrawableSticker(drawable));
                        stickerView.setControlsHidden(false);
                        break;
                    }
                    break;
            }
            // Runs after the switch for every code-5 return, so a non-null
            // ImageHolder.croppedBitmap is set into the frame whichever screen returned.
            if (requestCode == 5 && ImageHolder.croppedBitmap != null) {
                photoFrameView.setImage(getApplicationContext(), new BitmapDrawable(getResources(), ImageHolder.croppedBitmap));
            }
        }
    }

    /**
     * Back closes the text panel first, then the frame panel with the slide-down animation, and
     * finishes normally only when neither panel is open.
     */
    @Override
    public void onBackPressed() {
        if (textTabLayout.getVisibility() == View.VISIBLE) {
            textTabLayout.setVisibility(View.GONE);
        } else if (frameTabLayout.getVisibility() == View.VISIBLE) {
            frameTabLayout.startAnimation(slideDownAnim);
            frameTabLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == 0) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
