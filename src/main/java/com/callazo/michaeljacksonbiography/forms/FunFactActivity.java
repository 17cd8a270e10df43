package com.callazo.michaeljacksonbiography.forms;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callazo.michaeljacksonbiography.R;
import com.callazo.michaeljacksonbiography.share.ShareHelper;
import com.callazo.michaeljacksonbiography.share.SelectionMenuCallback;
import com.callazo.michaeljacksonbiography.utils.AdBannerManager;
import com.callazo.michaeljacksonbiography.utils.AssetTextReader;
import com.callazo.michaeljacksonbiography.utils.DebugLog;
import com.google.android.gms.ads.AdView;

import htmltojson.HtmlToJsonParser;
import pl.droidsonroids.gif.GifImageView;

/**
 * Fun Fact Activity
 * Displays a random fun fact, presented as text with or without a picture
 */
public class FunFactActivity extends AppCompatActivity {
    /**
     * Parent layout; the image or gif for a fact is appended to it below the text.
     */
    @BindView(R.id.ll_funFactActivity_contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.tv_funFactActivity_funFactText)
    TextView funFactText;
    /***
     * Ad banner view
     */
    AdView adView;
    AdBannerManager adManager;

    /**
     * Creates a shareable layout holding the image view and a share button.
     * @param imageView image view
     * @param imageId image id
     * @return layout with the image and its share button
     */
    private RelativeLayout createShareableImage(ImageView imageView, final int imageId) {

        //sharable image

        ImageView shareButton = new ImageView(FunFactActivity.this);

        // The share button is placed at the top right corner of the view with id fun_fact_image.
        // buildImageLayout gives that id to the content view.
        shareButton.setImageResource(android.R.drawable.ic_menu_share);

        RelativeLayout.LayoutParams shareLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        shareLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        shareLP.addRule(RelativeLayout.ALIGN_RIGHT, R.id.fun_fact_image);

        shareButton.setLayoutParams(shareLP);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareResource(FunFactActivity.this, imageId, ShareHelper.PNG_MIME_TYPE);

            }
        });


        // Assigns the fun_fact_image id that the ALIGN_RIGHT rule above depends on.
        return buildImageLayout(imageView, shareButton);
    }

    /***
     * Creates a sharable layout for gifs.
     * @param imageView gif view
     * @param imageId image id
     * @return layout with the gif and its share button
     */
    private RelativeLayout createShareableGif(GifImageView imageView, final int imageId) {

        //sharable image

        ImageView shareButton = new ImageView(FunFactActivity.this);

        shareButton.setImageResource(android.R.drawable.ic_menu_share);

        RelativeLayout.LayoutParams shareLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        shareLP.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        shareLP.addRule(RelativeLayout.ALIGN_RIGHT, R.id.fun_fact_image);

        shareButton.setLayoutParams(shareLP);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareHelper.shareResource(FunFactActivity.this, imageId, ShareHelper.GIF_MIME_TYPE);

            }
        });
        return buildImageLayout(imageView, shareButton);
    }
    /***
     * Creates a relative layout for the sharable image, holding the content (image, gif etc)
     * and the share button placed over it
     * @param view
     * @param shareButton
     * @return
     */
    private RelativeLayout buildImageLayout(View view, ImageView shareButton) {
        RelativeLayout frameLayout = new RelativeLayout(FunFactActivity.this);
        frameLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The id must be set here, before the views are added, so the share button's ALIGN_RIGHT
        // rule can find this view. The share button is added second, so it draws on top.
        view.setId(R.id.fun_fact_image);
        frameLayout.addView(view);
        frameLayout.addView(shareButton);
        return frameLayout;
    }

    /**
     * Strips extention from file name
     * @param name
     * @return
     */
    private String stripExtension(String name){
        // "pic.png" gives "pic". Only the text after the last dot is removed. A name with no dot
        // throws, which the calling try block catches.
        return name.substring(0, name.lastIndexOf("."));
    }

    /***
     * Method that shows a random fun fact. If the fact has an <image> or <gif> tag, the picture
     * is added below the text, else the fact will be just text based.
     */
    private void showRandomFact() {
        AssetTextReader assetTextReader = new AssetTextReader();
        String facts = assetTextReader.readHotspotsFile(this);
        // Facts are separated by "#". A fact is picked at random: Math.random() times the count,
        // truncated, gives an index from 0 to length-1.
        String facts_arr[] = facts.split("#");
        int i = facts_arr.length;
        int chosen = (int) (Math.random() * i);
        if (chosen > 0 && chosen > --i) {
            DebugLog.log("CHOSEN IN THE WRONG PLACE");
            chosen--;
        }
        String fact = facts_arr[chosen];
        // Text before the first "<" is the fact; the first tag gives the picture.
        if (fact.contains("<")) {
            /**
             * Extract text and add to the view object.
             */
            funFactText.setText(fact.substring(0, fact.indexOf("<")) + "\n\n");
            if (fact.contains("<image")) {
                // The tag runs from the first "<" to the first ">", so the image tag must be the
                // first tag in the fact.
                String imageTag = fact.substring(fact.indexOf("<"), fact.indexOf(">") + 1);

                new HtmlToJsonParser(imageTag).parse().toJson();

                try {
                    //Extract image name and show the image to user
                    String imageName = imageTag.substring(imageTag.indexOf("name=\"") + 6, imageTag.indexOf("\">"));
                    imageName = stripExtension(imageName);
                    DebugLog.log("IMAGE NAME :: " + imageName);
                    ImageView iv = new ImageView(this);
                    // The resource is looked up by name among drawables. An unknown name gives 0.
                    final int imageId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                    iv.setImageResource(imageId);
                    iv.setAdjustViewBounds(true);
                    iv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    //Create shareable layout
                    RelativeLayout frameLayout = createShareableImage(iv, imageId);
                    contentLayout.addView(frameLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else if (fact.contains("<gif")) {
                String imageTag = fact.substring(fact.indexOf("<"), fact.indexOf(">") + 1);

                new HtmlToJsonParser(imageTag).parse().toJson();

                try {
                    //Extract image name and show the image to user
                    String imageName = imageTag.substring(imageTag.indexOf("name=\"") + 6, imageTag.indexOf("\">"));
                    imageName = stripExtension(imageName);
                    DebugLog.log("IMAGE NAME :: " + imageName);
                    GifImageView iv = new GifImageView(this);
                    final int resId = getResources().getIdentifier(imageName, "drawable", getPackageName());
                    iv.setImageResource(resId);
                    iv.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                    //Create shareable gif layout
                    RelativeLayout rl = createShareableGif(iv, resId);
                    contentLayout.addView(rl);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // A fact with no tag is shown as plain text with no picture.
            funFactText.setText(fact);
        }
    }

    /***
     * On activity create
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fun_fact);
        ButterKnife.bind(this);
        // Applied once here, before the fact text is set.
        SelectionMenuCallback.install(this, funFactText);
        /**
         * Initialise adview.
         */
        adView = findViewById(R.id.adView_funFactActivity_bottom);
        adManager = new AdBannerManager(this, adView);
        adManager.loadAd();
        // Runs on every create, so a new random fact is shown each time the activity is recreated.
        showRandomFact();
    }

    /***
     * Release ad resources
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * On pause
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();

    }

    /**
     * On resume
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
}
