/*
 * Shows one category of ready-made text captions as a scrolling list, where each row can be copied
 * or shared. onCreate loads the layout, makes the ad calls, finds the title and list views, reads
 * a category index from the launching intent and then hands control to populateCaptions.
 * populateCaptions picks a title, fills the shared captions list for that index, then attaches a
 * CaptionAdapter built over that very same list object. The adapter's row listeners call back into
 * the enclosing activity for the clipboard, toasts and the share chooser. Leaving the screen goes
 * through an interstitial callback, and the activity finishes only when that callback's onClosed
 * runs.
 */
package com.quick.tools.video.downloader.all.format.Caption.Activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.SplashActivity;
import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.AdsData.CustomAd;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.R;

import java.util.ArrayList;

/**
 * All state lives in public instance fields that onCreate fills in a fixed order. populateCaptions
 * relies on categoryTitle, recyclerView and captions already being set. If it ran before onCreate,
 * the first setText or add would throw a NullPointerException.
 */
public class CaptionByCatActivity extends AppCompatActivity {

    /**
     * Found by id in onCreate, but it gets its layout manager and adapter only at the end of
     * populateCaptions. Until then it has no adapter and draws no rows.
     */
    public RecyclerView recyclerView;
    /**
     * Fallback value passed to getIntExtra. It is used when the launching intent carries no
     * "count" extra, and it selects case 0 of the switch in populateCaptions, the Art list.
     */
    public static final int INITIAL_CATEGORY = 0;
    /**
     * Category number, read once in onCreate. Values 0 to 22 each match a case in
     * populateCaptions. Any other value, for example -1 or 23, matches no case: the title keeps
     * whatever text the layout gives it, the list stays empty and the adapter reports zero rows.
     */
    public int categoryIndex;
    /**
     * Raw ArrayList, so elements come back as Object and the adapter casts them to CharSequence or
     * String. Every element added in populateCaptions is a String literal, so those casts succeed.
     * The same instance is handed to CaptionAdapter, whose constructor stores the reference
     * itself, so the activity and the adapter always see identical contents.
     */
    public ArrayList captions;
    /**
     * Created at the end of populateCaptions and attached to recyclerView. It is null until
     * populateCaptions has run.
     */
    public CaptionAdapter adapter;
    /**
     * Assigned in onCreate before populateCaptions runs, because every case of the switch begins
     * by writing its category name into this view.
     */
    public TextView categoryTitle;

    /**
     * Runs the setup in an order the later steps depend on. setContentView comes first so each
     * findViewById can find its view, and all fields are filled before populateCaptions, which
     * reads every one of them.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The AppCompat base setup has to run before setContentView and any view lookups, so the
        // call stays at the top.
        super.onCreate(savedInstanceState);
        // Inflates the screen. The ad container, title, back arrow and list looked up below all
        // come from this layout, so a findViewById placed before this call would return null.
        setContentView(R.layout.activity_captions);

        // A static flag on SplashActivity gates an extra ad call when the screen starts. When the
        // flag is false, setup moves straight on to the native ad and the list.
        if (SplashActivity.showInterCustomOnCreate)
            CustomAd.openBrowser(this);

        // Passes the ad container from the layout, cast to LinearLayout, plus a drawable id to
        // NativeAdManager. The list setup that follows does not wait on this call, so the captions
        // are filled whatever the ad does.
        NativeAdManager.showNativeAd(this, (LinearLayout) findViewById(R.id.adContainer), R.drawable.native_fallback_caption_list);

        // Looked up here so populateCaptions can set the category name on it. This must happen
        // before the populateCaptions call at the end of onCreate.
        categoryTitle = findViewById(R.id.category_title);
        // The back arrow is kept only as a local variable; once its listener is set, the activity
        // holds no further reference to it.
        ImageView backButton = findViewById(R.id.back_button);
        // Sends the on-screen back arrow through the same onBackPressed override as the system
        // back key. Both paths therefore pass through the interstitial callback before the
        // activity finishes.
        backButton.setOnClickListener(v -> onBackPressed());


        // Must be found before populateCaptions runs, because that method sets both the layout
        // manager and the adapter on this view.
        recyclerView =  findViewById(R.id.recyler_view);
        // The launching intent is read only here. Later changes to the activity's intent do not
        // affect the category, since the index is copied into categoryIndex once.
        Intent intent = getIntent();
        // The extra key is "count" and its value is the category index. For example, an intent
        // carrying count 7 yields the Travel list. An intent with no such extra yields
        // INITIAL_CATEGORY, which is 0, so the Art list appears.
        categoryIndex = intent.getIntExtra("count",INITIAL_CATEGORY);
        // Created empty here so populateCaptions can append to it. populateCaptions never clears
        // the list, so calling it a second time would append the same category again after the
        // first copy.
        captions = new ArrayList();

        // Called last, once the title view, the list view, the index and the empty list are all in
        // place.
        populateCaptions();
    }

    /**
     * Selects a category by categoryIndex, writes its title, and appends that category's captions
     * to the shared list in source order. It then builds the adapter and the layout manager. Rows
     * on screen follow the order of the add calls, so position 0 is always the first caption
     * written in the matching case. Every case ends in break, so one call adds exactly one
     * category's captions.
     */
    public final void populateCaptions() {
        // Matching is by exact int value. There is no default branch, so an unmatched index skips
        // straight to building the adapter over the still empty list.
        switch (categoryIndex) {
            // Sixteen captions are added here, so getItemCount returns 16 and rows run from
            // position 0 to 15. This is also the branch taken when the intent carries no index at
            // all.
            case 0:
                // Each case writes its title before adding captions. The order between the two
                // does not affect what the user sees, because rows are drawn only after the
                // adapter is attached below the switch.
                categoryTitle.setText("Art");
                captions.add("Art is a rebellion, it's a revolution. It can bind you, it will set you free.");
                captions.add("A little cute, a little bold, with a heart of gold, She is the kind of girl in fairy tales you are told. ✨");
                captions.add("Simplicity is the ultimate sophistication.");
                captions.add("Let your passion and talent drive your paint brushes.");
                captions.add("Get inspired, and inspire others.");
                captions.add("To send light into the darkness of men’s hearts – such is the duty of the artist.");
                captions.add("Creativity grows in passionate minds & hearts ");
                captions.add("We tend to forget that baby steps still move you forward. ");
                captions.add("Art is incomplete without the artist. ");
                captions.add("A painting is a story without words. ");
                captions.add("Art is anything you can get away with. ");
                captions.add("Art is not a mirror held up to reality, but a hammer with which to shape it. ");
                captions.add("Creativity is nothing but a mind set free.");
                captions.add("Art is a combination of spirit, hard work, and a beautiful mind. ");
                captions.add("Broken hearts and ill minds create the most beautiful art. ");
                captions.add("Art isn't for everyone, yet anyone can be an artist.");
                break;

            // Twenty-one captions, positions 0 to 20. Titles are plain string literals set
            // straight on the view rather than resource lookups, so renaming a category means
            // editing its setText line.
            case 1:
                categoryTitle.setText("Photography");
                captions.add("Photography helps you to see what you might never have. 📷 ");
                captions.add("Color is everything, but black and white is more.");
                captions.add("Life is a Mystery. Photos are Reality.");
                captions.add("See it.👀 Shoot it.📸 Love it.🖤 ");
                captions.add("Photography is the best way to savour the memories.");
                captions.add("The art of photography will allow you to capture and hence seize the moment.");
                captions.add("You're a part of nature, act naturally🌄");
                captions.add("While color is descriptive, black and white is interpretive.");
                captions.add("Photography helps when you lack words. ");
                captions.add("Click it. 📸 Capture it. ✔ Repeat it. ♻️");
                captions.add("Photograpy is another word for passion. ");
                captions.add("Always be ready to take the shot.📸 You may never get another one. 💯");
                captions.add("Art isn't for everyone, yet anyone can be an artist.");
                captions.add("Life is like a camera. If you can't see the big picture, change your perspective. ");
                captions.add("Photography does not come with a set of rules, it comes with an aspiration to capture the unusual. ");
                captions.add("When time stops, that's when a photo 📸 is born. 🤔");
                captions.add("You make the best photographs with natural lights. ");
                captions.add("when life is full of twists and turns, take some pictures! 😁");
                captions.add("Elegance is the only beauty that never fades.✨ ");
                captions.add("Life is like a camera. Focus on the best moments and capture them. ");
                captions.add("The reality in photos is more real.");
                break;

            // Twenty-seven captions, positions 0 to 26. Many entries here end with a space. Those
            // spaces are kept and copied or shared with the text, because nothing in this class
            // trims strings.
            case 2:
                categoryTitle.setText("Nature");
                captions.add("Lose yourself in nature and find peace. ");
                captions.add("The Earth is what we all have in common. ");
                captions.add("Capture the moment..it lives forever ");
                captions.add("Just living is not enough…One must have sunshine, freedom and a little flower. ");
                captions.add("The world is big and I want to have a good look at it before it gets dark. ");
                captions.add("Life without love is like a tree without blossom and fruit. ");
                captions.add("The voice of the sea speaks to the soul. ");
                captions.add("Sunset is still my favorite color, and rainbow is second. ");
                captions.add("Nature itself is the best physician. ");
                captions.add("It always rains the hardest on people who deserves the sun. ");
                captions.add("Dream higher than the sky and deeper than the ocean. ");
                captions.add("Going where the wind blows! ");
                captions.add("Wherever there is light, one can photograph ");
                captions.add("If sky is the limit, then go there.");
                captions.add("Lightening is incredible. ");
                captions.add("Nature is the art of God.");
                captions.add("Life is a BEACH enjoy the WAVES. ");
                captions.add("You are beautiful like a rainbow. ");
                captions.add("Beautiful things don’t ask for attention. ");
                captions.add("The darkest nights produce the brightest stars. ");
                captions.add("My definition of beautiful – The Nature. ");
                captions.add("The sun shines not on us but in us. ");
                captions.add("As free as the ocean. ");
                captions.add("Mountains are the beginning and the end of all natural scenery. ");
                captions.add("Nature is not on the internet. ");
                captions.add("Time spent at the BEACH is never wasted. ");
                captions.add("Colors are the smiles of nature. ");
                break;

            // Twenty-three add calls, and the sentence beginning "Do not give up" appears twice.
            // An ArrayList keeps both copies, so the same text shows as two separate rows and
            // getItemCount reports 23.
            case 3:
                categoryTitle.setText("Success");
                captions.add("All you need to change is will.");
                captions.add("Your attitude determines your direction.");
                captions.add("Motivation is what gets you started. Habit is what keeps you going.");
                captions.add("If you believe in yourself, things are possible.");
                captions.add("Make your life like your dream, and make your dream come true in your life. 🤘");
                captions.add("Start somewhere.");
                captions.add("Be yourself and you can be anything.");
                captions.add("You never fail until you stop trying.");
                captions.add("always be yourself 😎");
                captions.add("Do not give up, the beginning is always the hardest.");
                captions.add("Decision defines destiny..");
                captions.add("Never lose your sense of wonder.");
                captions.add("Everything is okay in the end, if it’s not oh then it’s not the end.");
                captions.add("Life is simple. It’s just not easy.");
                captions.add("Don't give up! Explore, love, live! 💪");
                captions.add("The difference between ordinary and extraordinary is that little extra.");
                captions.add("Never, never, never, never give up.");
                captions.add("Success is not easy and is certainly not for lazy.");
                captions.add("The world is changed by your example, not your opinion.");
                captions.add("A champion is someone who get up, even when he can’t.");
                captions.add("Everyone has a will to win but very few have the will to prepare to win.");
                captions.add("Do not give up, the beginning is always the hardest.");
                captions.add("I never dreamed about success. I worked for it.");
                break;

            // Twenty-three captions, positions 0 to 22. Curly apostrophes and emoji are ordinary
            // characters in the Java string and reach the clipboard and the share intent
            // unchanged.
            case 4:
                categoryTitle.setText("Girls");
                captions.add("🌟Sunshine mixed with Little Hurricane.💃");
                captions.add("I know, I’m lucky that I’m so cute..");
                captions.add("I’m smiling, this should scare you.");
                captions.add("Sometimes you gotta be a Beauty and a Beast.");
                captions.add("I am the dream.You are the dreamer.");
                captions.add("I didn’t change, I just found myself.");
                captions.add("I’m not short, I’m just more down to earth than other people.");
                captions.add("Judge me and I’ll prove you wrong.");
                captions.add("Take every chance you get in life because some things only happen once.");
                captions.add("I myself never feel that I’m sexy. If people call me cute, I am happier.");
                captions.add("I’m a good person. But don’t give me a reason to show you my evil side.");
                captions.add("But without the dark, we’d never see the stars.");
                captions.add("Love me or hate me but you will never change me.");
                captions.add("In the world full of barbie dolls be proud to be a panda. 🐼");
                captions.add("50% angel plus 50% evil that’s me.");
                captions.add("Pretty brown eyes and a mind full of stars.");
                captions.add("She's worth more than a lifetime love. 💫");
                captions.add("She looked fresh as daisy but smelled wild like a rose.");
                captions.add("Having self-respect is the most beautiful quality a woman can possess.");
                captions.add("There is no limit to what a women can accomplish.");
                captions.add("Walk like King, Talk like Queen, Style like Prince, and be favorite like princess. 💓 #familydoll");
                captions.add("The best companion for a girl in all the situations will be her teddy bears ❤️");
                captions.add("Don't be like the rest of them, Darling ❤💎");
                break;

            // Twenty-seven captions, some of them several sentences long. Each add call creates
            // exactly one list element, so each entry, however long, is one row and is copied or
            // shared as a whole.
            case 5:
                categoryTitle.setText("Fashion");
                captions.add("Fashion is art and you are the canvas.");
                captions.add("Life isn't perfect but your outfit can be.");
                captions.add("Blue and white forever!");
                captions.add("Always dress like it's the best day of your life.");
                captions.add("Make it simple, but significant.");
                captions.add("Fashion is the armor to survive the reality of everyday life.");
                captions.add("Stay focused and extra sparkly.");
                captions.add("Always dress like you’re going to see your worst enemy.");
                captions.add("Fashion is not necessarily about labels. It’s not about brands. It’s about something else that comes from within you.");
                captions.add("One is never over-dressed or under-dressed with a Little Black Dress.” ar. I’m not interested in making clothes that end up in some dusty museum.");
                captions.add("I think there is beauty in everything. What ‘normal’ people would perceive as ugly, I can usually see something of beauty in it.");
                captions.add("Fashion has to reflect who you are, what you feel at the moment and where you’re going.");
                captions.add("You gotta have style. It helps you get down the stairs. It helps you get up in the morning. It’s a way of life. Without it, you’re nobody.");
                captions.add("What you wear is such an expression of who you are. That’s like someone picking out who I’m going to date!");
                captions.add("I don’t do fashion. I am fashion.");
                captions.add("I’m a very down-to-earth person, but it is my job to make that earth more pleasant.");
                captions.add("Shoes transform your body language and attitude. They lift you physically and emotionally.");
                captions.add("Fashion is very important. It is life-enhancing, and, like everything that gives pleasure, it is worth doing well.");
                captions.add("What you wear is how you present yourself to the world, especially today, when human contacts are so quick. Fashion is instant language.");
                captions.add("When I first moved to New York, and I was totally broke, sometimes I would buy Vogue instead of dinner. I felt it fed me more.");
                captions.add("Fashion should be a form of escapism and not a form of imprisonment.");
                captions.add("Over the years, I have learned that what is important in a dress is the woman who is wearing it.");
                captions.add("I like my money right where I can see it: hanging in my closet.");
                captions.add("I don't dress up for boys. I dress up to stare at my reflection as I walk by store windows.");
                captions.add("One is never over-dressed or under-dressed with a Little Black Dress.");
                captions.add("What you wear is how you present yourself to the world, especially today, when human contacts are so quick. Fashion is instant language.");
                captions.add("I firmly believe that with the right footwear one can rule the world.");
                break;


            // Twenty-one captions, positions 0 to 20. The link from index to category exists only
            // in this switch, so a caller must send the matching number as the "count" extra to
            // land on this list.
            case 6:
                categoryTitle.setText("Motivation");
                captions.add("Don't underestimate the power of Prayers because God is listening to your heart desires.");
                captions.add("Life is like riding a bicycle. To keep your balance, you must keep moving.");
                captions.add("If you were looking for a sign, here it is.");
                captions.add("Life is full of ups and downs, don't worry, God didn't mess up.");
                captions.add("Be all that you can be.");
                captions.add("Create your own sunshine.");
                captions.add("♡Smile for life not only for the picture♡");
                captions.add("The Sky is endless so spread your wings and Fly🦋");
                captions.add("Find strength in pain.");
                captions.add("I will win, not immediately but definitely.");
                captions.add("I can. I Will. End of Story.");
                captions.add("I breathe in my courage and exhale my fear.");
                captions.add("Life is like the ocean. It can be calm and still or rough and rigid but in the end, it is always beautiful.");
                captions.add("Achieving starts with believing.");
                captions.add("Keep looking... Never settle...");
                captions.add("Be like the flowers. Willing to open up. Desire to be Bold, and love being Unique.🥀");
                captions.add("A negative attitude is nine times more powerful than a positive attitude.");
                captions.add("You can NEVER cross the ocean if you do not have the COURAGE to lose sight of the shore.");
                captions.add("Live a life where happiness is a precondition.");
                captions.add("Take time to do what makes your soul happy.");
                captions.add("Be brave to stand alone!");
                break;

            // Forty-nine captions, positions 0 to 48. Several sentences are added more than once,
            // for example "Work hard, travel harder." at positions 3 and 43, and each copy becomes
            // its own row.
            case 7:
                categoryTitle.setText("Travel");
                captions.add("If traveling was free, you would never see me again.");
                captions.add("I got 99 problems, traveling is not one of them.");
                captions.add("I need 6 months of vacations twice a year.");
                captions.add("Work hard, travel harder.");
                captions.add("Great things never came from comfort zones.");
                captions.add("People don’t take trips, trips take people.");
                captions.add("Wander often, wonder always.");
                captions.add("I’ve got a bad case of wanderlust.");
                captions.add("We travel not to escape life, but for life not to escape us.");
                captions.add("The life you have led doesn’t need to be the only life you have.");
                captions.add("DO what you love and you will never be late.");
                captions.add("Catch flights, not feelings.");
                captions.add("Travel is  fatal to prejudice, bigotry, and narrow mindedness., and many of our people need it sorely on these accounts.");
                captions.add("Life is better at the beach.");
                captions.add("Life is a BEACH.");
                captions.add("Palm Trees are my favorite trees.");
                captions.add("Life is better in a Bikini.");
                captions.add("The life I deserve.");
                captions.add("When I can choose Coconuts or Cocktails, I always choose two Coconuts.");
                captions.add("Dance with the waves.");
                captions.add("Move with the sea.");
                captions.add("Let the rythm of the water set your soul free.");
                captions.add("The beach is my happy place.");
                captions.add("Catch me by the sea.");
                captions.add("Sea for yourself.");
                captions.add("I need Vitamin SEA.");
                captions.add("We all know that person who stays only at beaches.");
                captions.add("White beaches, yellow beaches, pink beaches, I don’t care as long as it is a beach.");
                captions.add("A cloudy day at the beach is better than a cloudy day at the office.");
                captions.add("Dream higher than the sky, and deeper than the ocean.");
                captions.add("I would rather take my bicycle to the beach, than my mercedes to the office.");
                captions.add("My status: Salty hair, sandy feet and sunkissed skin.");
                captions.add("Take me to the Ocean.");
                captions.add("The ocean is calling me.");
                captions.add("B.E.A.C.H. – Best Escape Anyone Can Have.");
                captions.add("You can shake the sand from your shoes, but it never leaves your soul.");
                captions.add("I love that feeling of sandy feet.");
                captions.add("My perfect dress for the day: My Bikini!");
                captions.add("A good day at the beach, ends with a sunkissed nose.");
                captions.add("Enjoy the waves.");
                captions.add("I will stay here, there’s still waves coming.");
                captions.add("In need of SEAhabilitation.");
                captions.add("I am happiest where the waves crash and the palms sway.");
                captions.add("Work hard, travel harder.");
                captions.add("I do believe it’s time for another adventure.");
                captions.add("Because when you stop and look around, this life is pretty amazing.");
                captions.add("Wander often, wonder always.");
                captions.add("I’ve got a bad case of wanderlust.");
                captions.add("We travel not to escape life, but for life not to escape us.");
                break;

            // Twenty-nine captions, positions 0 to 28. Quotation marks and dashes inside a string
            // literal are just characters, so they are displayed, copied and shared exactly as
            // written here.
            case 8:
                categoryTitle.setText("Festival");
                captions.add("Let’s dance like we’re in the rain and since like we’re in the shower.");
                captions.add("I don’t want this song to ever end.");
                captions.add("There’s no time for talking, so let’s dance like nobody is watching.");
                captions.add("Over here slaying festival style like…");
                captions.add("Coachella chillin");
                captions.add("Here for the beats.");
                captions.add("This song is gonna be stuck in my head forever, but I’m not complaining.");
                captions.add("I’ve danced for three days straight, but who’s counting?");
                captions.add("I just like to dance. Dancing’s my favorite.” “There’s no place like the festival grounds");
                captions.add("Festival season only comes once a year, so let’s celebrate while it’s here.");
                captions.add("Tis the season to be singing and dancing");
                captions.add("May you never be too grown up to dance your heart out.");
                captions.add("I’m a free spirit with a wild heart.");
                captions.add("I’d rather wear flowers in my hair than diamonds around my neck.");
                captions.add("You belong among the wildflowers.” — Tom Petty and the Heartbreakers, “Wildflowers");
                captions.add("Listen to the music.” — The Doobie Brothers, “Listen To The Music");
                captions.add("Once festival season begins, we’ll start as strangers and leave as friends.");
                captions.add("I swear it’s always sunny at the winery.");
                captions.add("How to host a wine tasting: get wine, taste it.");
                captions.add("10/10. Would highly recommend this wine to a friend.");
                captions.add("A band of musicians plays throughout the days-long festivities.");
                captions.add("Our redeemer was born today, we must celebrate with festive joy. We cannot be sad today because it is the birthday of life.");
                captions.add("Most holidays are wrapped up in tradition and are tied to the past. People add special foods and celebrations to make holidays memorable and exciting.");
                captions.add("Holidays and festivals are rooted in history and tradition.");
                captions.add("The festivals have become abstractions, matters of indifference to modern people.");
                captions.add("The great festivals exist to bear witness to our connection with the whole universe, and to help us use our powers of feeling and thinking in such a way that we become fully aware of this connection.");
                captions.add("The image of a destination, product or service can be enhanced or damaged by the success or failure of a festival or event.");
                captions.add("No matter what the reason is for hosting a festival or event, there is a wide range of customers, each with different expectations and this will impact on the management processes considered for each individual festival or event.");
                captions.add("The festivals appear to be part of a broader social phenomenon of the contemporary world.");
                break;

            // Thirty-three captions, positions 0 to 32. The rows simply follow the order of the
            // add calls below.
            case 9:
                categoryTitle.setText("Celebration");
                captions.add("16 Candles has nothing on me!");
                captions.add("I really auto get a car now.");
                captions.add("Keep calm and sweet sixteen on.");
                captions.add("Putting the ‘sweet’ in sweet sixteen.");
                captions.add("Queen of Sixteen.");
                captions.add("You only turn 16 once, but I promise to be sweet forever.");
                captions.add("Dancing Queen at 17.");
                captions.add("Enjoy your last year before you’re legally an adult! It comes with all of the responsibility and none of the fun!");
                captions.add("Happy birthday to a teen on the edge of 17!");
                captions.add("Hugs, kisses, and 17 birthday wishes.");
                captions.add("Old enough to know better but still young enough to get away with it.");
                captions.add("18 doesn’t feel much different, but it sure is fun to say!");
                captions.add("18 years of awesomeness.");
                captions.add("18 years of sweetness.");
                captions.add("18 years old still crazy.");
                captions.add("18 years old, but feeling like I’ve lived for 40 years already.");
                captions.add("18 years young!");
                captions.add("Hoping, we’ll always be cheerful together as we are… Happy Anniversary my sweet wife.");
                captions.add("Bringing bigger dreams to 18.");
                captions.add("I am having only one desire in the world that I can make you the happiest person in the world me my love, happy 5th wedding anniversary hubby.");
                captions.add("Wishing you all the love and happiness in the world today and every day. May your celebration of love turn out as beautiful as the both of you.");
                captions.add("I cannot believe how fast time flies! It feels like yesterday when e tied the knot and now we are celebrating our fifth anniversary together! Thanks for five magical years, honey!");
                captions.add("You are the first thing I see in the morning and the last thing I see before sleeping at night. May this routine never break. Happy fifth anniversary!");
                captions.add("If a five-year wedding gift is silverware, then happy day to you two spoons. (You know what I mean?)");
                captions.add("Congratulations to five years filled with new memories and many more to come.");
                captions.add("May your love grow like wildflowers, and happy anniversary to an amazing couple! Happy 5th anniversary my friend.");
                captions.add("May you continue to cherish and enjoy all the simple pleasures in your lives together. Enjoy your wonderful journey together!");
                captions.add("As we grow older together, As we continue to change with age, There is one thing that will never change. I will always keep falling in love with you after 5 years.");
                captions.add("Thank you for choosing me and for making me a part of your life. I will cherish you forever! Happy five years of togetherness!");
                captions.add("To the pair who know how to take romance to heart and treasure their day. Happy 5th Anniversary.");
                captions.add("How lucky am I to have a man like you in my life? Here’s to many more years of love and happiness together.");
                captions.add("Love is a timeless treasure to value each year, a wealth of golden memories, and life’s cherished souvenir. Happy 5-year anniversary, my hubby!");
                captions.add("Thanks to this wedding milestone, five is my new favorite number.");
                break;

            // Seventy-five captions, so getItemCount returns 75. RecyclerView inflates only enough
            // row views to fill the screen and rebinds them while scrolling, so this long list
            // does not create 75 row views at once.
            case 10:
                categoryTitle.setText("Fitness");
                captions.add("Goal weight: Sexy, Strong and Savage.");
                captions.add("Sleep. Work. Train. Repeat.");
                captions.add("Pain is temporary, pride is forever.");
                captions.add("You don’t have to be extreme; just consistent.");
                captions.add("I don’t want to look skinny. I want to look like I could kick your ass.");
                captions.add("Body type: Works out but definitely says yes to tacos.");
                captions.add("Health is not about the weight you lose, but about the life you gain.");
                captions.add("Of course I struggle. I just don’t quit.");
                captions.add("I work out because it is good for me. Also I like to eat a lot.");
                captions.add("Eat less sugar. You are sweet enough already.");
                captions.add("I do not need to prove anything to anyone. I am doing this for me.");
                captions.add("I am my biggest critic.");
                captions.add("Where is this kitchen everybody says makes Abs?");
                captions.add("Remember: quotes won’t work unless you do.");
                captions.add("Remember: You cannot just read about muscles. You have to put in the work!");
                captions.add("Every day is a good day to work out.");
                captions.add("Kick start your day.");
                captions.add("I am working on myself, by myself, for myself.");
                captions.add("Nothing works unless you do.");
                captions.add("When life gives you lemon, you ask for something with more protein.");
                captions.add("Do not be too much of someone who can’t get enough of you.");
                captions.add("Be stronger than your excuses!");
                captions.add("Decide. Commit. Succeed.");
                captions.add("Cheat on your girlfriends, not on your workouts.");
                captions.add("Winners Train, Losers Complain.");
                captions.add("When it starts to hurt, that’s when the set starts.");
                captions.add("Doubt me, hate me, you’re the inspiration I need");
                captions.add("Strength Within, Pride Throughout");
                captions.add("Hard work beats talent when talent doesn’t work hard.");
                captions.add("Build your body, build your character");
                captions.add("I’m not on steroids, but thanks for asking…");
                captions.add("I got 99 problems but a BENCH ain’t one.");
                captions.add("When the going gets tough the tough gets going");
                captions.add("Rise & Grind");
                captions.add("You can’t flex fat so shut up and lift.");
                captions.add("With great size comes great responsibility");
                captions.add("Go hard or go home.");
                captions.add("I’m only here so I can eat more later.");
                captions.add("I hit the gym so I won’t have to hit you.");
                captions.add("I’m torn between cardio and pizza.");
                captions.add("This guy/girl is on fire! But seriously, my muscles are burning.");
                captions.add("I’m sweating like a sinner in a church.");
                captions.add("Obligatory gym selfie!");
                captions.add("I don’t sweat, I sparkle.");
                captions.add("I just finished some squats, and didn’t toot once.");
                captions.add("I’m here for the workout selfie.");
                captions.add("Shut up and squat!");
                captions.add("Dear fat, prepare to die! Sincerely, me.");
                captions.add("Do I have abs yet?");
                captions.add("I ate healthy and exercised today. I better wake up skinny tomorrow.");
                captions.add("I workout so I can drink beer.");
                captions.add("If being sarcastic burned tons of calories, I’d be one skinny b*tch.");
                captions.add("Do it for the after-selfie.");
                captions.add("Say squeeze!");
                captions.add("What kind of wine goes with squats?");
                captions.add("Quit slacking and make sh*t happen!");
                captions.add("Glutes for the sloots.");
                captions.add("No curls, no gurls.");
                captions.add("Did you say exercise? I thought you said extra fries.");
                captions.add("I got 99 problems, but a bench ain’t one!");
                captions.add("Gotta squat before I tie the knot.");
                captions.add("Don’t train to be skinny. Train to be a badass!");
                captions.add("I workout to burn off the crazy.");
                captions.add("The only running I do is running out of money!");
                captions.add("Rows for the hoes.");
                captions.add("Anyone need a ticket to my gun show?");
                captions.add("Okay, fine, I’ll run but I’m going to be complaining the whole time.");
                captions.add("I like to run, and by run I mean—take naps.");
                captions.add("If you have time for social media, then you have time for exercise.");
                captions.add("Already planning what I’m going to eat after ");
                captions.add("Lifting and eating—my two favorite things in life.");
                captions.add("Sweat is pretty.");
                captions.add("Squat because nobody ever wrote a song about a small ass.");
                captions.add("Body type: Works out but definitely likes donuts.");
                captions.add("I go to the gym because I think my great personality could use a banging body.");
                break;
            // The largest category, with 104 add calls at positions 0 to 103. Several sentences
            // repeat earlier ones word for word. For example, the "attitude problem" line sits at
            // both position 12 and position 47, and both rows are shown.
            case 11:
                categoryTitle.setText("Attitude");
                captions.add("Coffee in one hand, confidence in the other.");
                captions.add("Ray of fucking sunshine.");
                captions.add("I’m your worst nightmare.");
                captions.add("You have to be ‘ODD’ to be number ‘ONE’.");
                captions.add("The style is a reflection of your attitude and your personality.");
                captions.add("Like me for who I am and not for who you want me to be. Take it or leave it. That simple.");
                captions.add("If you think I am BAD than you’re wrong, I am the worst.");
                captions.add("Change ‘ONE DAY’ into ‘TODAY’.");
                captions.add("I was cool – until global warming made me hot.");
                captions.add("Don’t tell me what they said about me. Tell me why they were comfortable saying to you.");
                captions.add("What others think of me is none of my business.");
                captions.add("These times are so hard, and they’re getting even harder.");
                captions.add("I don’t have an attitude problem, you have a perception problem.");
                captions.add("Aside from gravity, nothing in life can keep me down.");
                captions.add("Silence is the best response when you’re dealing with an idiot.");
                captions.add("You can either take me as I am or watch me as I leave.");
                captions.add("I’m just a vibe you can’t find nowhere else.");
                captions.add("Guess what? Dragons are imaginations, orelse I would burn each one of you.");
                captions.add("I’m really not cranky. I just have a violent reaction when I meet stupid people.");
                captions.add("I haven’t changed. I grew up. Maybe you should give it a try sometime.");
                captions.add("Jealousy is a terrible disease. Get well soon.");
                captions.add("My attitude is based on the way you treat me.");
                captions.add("I hear them talking behind my back, atleast there is a reason why they are behind me.");
                captions.add("Winners focus on winning, losers focus on winner");
                captions.add("Don’t change so people will like you. Be yourself and the right people will love the real you.");
                captions.add("I am not perfect but I am limited edition.");
                captions.add("I don’t have an attitude!! I have a personality you can’t handle!!");
                captions.add("The more weird you are, the more fun you are.");
                captions.add("I don’t follow others, I only follow my orders because I am my own boss.");
                captions.add("I am a happy ray of fucking sunshine.");
                captions.add("I am who I am today because of the choice I made yesterday.");
                captions.add("Me versus me has always been my biggest fight.");
                captions.add("I will either find a way or make one.");
                captions.add("Trust no Man. Fear no bitch.");
                captions.add("Calm over chaos!");
                captions.add("Ain’t here to do good to you…hope you don’t get me to do bad either!");
                captions.add("Be as picky with men, as you are with selfies.");
                captions.add("Sky above me, Earth below me, Fire within me.");
                captions.add("Kill em with kindness.");
                captions.add("Hope you look beautiful today, but not as pretty as me.");
                captions.add("Look into my eyes, it’s where my demons hide! Don’t get too close; it’s dark here inside.");
                captions.add("If you like me then raise your hands, if not then raise your standards.");
                captions.add("If you cannot attract them with your charms just repel them with your attitude.");
                captions.add("Just saw the most smartest person when I was in front of the mirror.");
                captions.add("Always wear your invisible crown.");
                captions.add("Kill them with success and bury them with a smile.");
                captions.add("Who cares, I’m awesome!");
                captions.add("I don’t have an attitude problem, you have a perception problem.");
                captions.add("Aside from gravity, nothing in life can keep me down.");
                captions.add("Silence is the best response when you’re dealing with an idiot.");
                captions.add("You can either take me as I am or watch me as I leave.");
                captions.add("Jealousy is a terrible disease. Get well soon.");
                captions.add("Winners focus on winning, losers focus on winners.");
                captions.add("I don’t have an attitude!! I have a personality you can’t handle!!");
                captions.add("I will either find a way or make one.");
                captions.add("Coffee in one hand, confidence in the other.");
                captions.add("Better to be strong than pretty and useless.");
                captions.add("Don’t like my attitude? Report me @ whocares.com");
                captions.add("Selectively available!");
                captions.add("If being Hot is a Crime ARREST ME!");
                captions.add("I don’t have haters, just fans in denial.");
                captions.add("You were born to fit in. I was born to stand out.");
                captions.add("Love me or hate me I’m still gonna shine.");
                captions.add("I let my haters be my motivators.");
                captions.add("He said to be cool but I’m already coolest.");
                captions.add("I am the greatest, I said that even before I was.");
                captions.add("I don’t like to take the right decision, I take decisions and make them right.");
                captions.add("A bad attitude is like a flat tire, you won’t get anywhere till you change it.");
                captions.add("No one cares until you are famous!!");
                captions.add("If people treated you like an option, leave them like a choice.");
                captions.add("Success is the by-product of your attitude.");
                captions.add("If life gives you lemons, add vodka and have a party!");
                captions.add("An apple a day will keep just about anyone away if you throw it hard enough.");
                captions.add("80% of boys have girlfriends… Rest 20% are having a brain.");
                captions.add("I don’t snore. I dream I’m a motorcycle.");
                captions.add("You left me hanging, so I’ll leave you guessing.");
                captions.add("Don’t be a slave in heaven. Be a king of hell.");
                captions.add("My middle finger salutes your attitude.");
                captions.add("I’m only responsible for what I say not for what you understand.");
                captions.add("What others think of me is none of my business.");
                captions.add("I’m not cranky. I just have a violent reaction to stupid people.");
                captions.add("If you are going to speak bad things about me on my back, come to me. I’ll tell you more.");
                captions.add("I don’t want to be in a relationship, I would rather be in a Range Rover.");
                captions.add("Do you know what’d look good on you? Me.");
                captions.add("Besides gravity, nothing keeps me down.");
                captions.add("Treat me the way you expect to be treated.");
                captions.add("Give people a few chance to show you respect, if they don’t-fuck them off!");
                captions.add("Why do you keep doing the same old thing, but expect different results? That’s the definition of insanity.");
                captions.add("You are here to be you, not to live someone else’s life.");
                captions.add("Can’t trust anyone these days fake is becoming the new trend.");
                captions.add("Thank you to every person who has ever told me I can’t. You are just another reason I will.");
                captions.add("If you don’t like my attitude then quit talking to me.");
                captions.add("You want to be at my level? Climb bitch!.");
                captions.add("Don’t follow your dreams, follow me.");
                captions.add("Sometimes a Queen has to remind fools why she’s a Queen");
                captions.add("I’m king of the town you can take a look around");
                captions.add("I don’t have time to hate anyone. I either love you, or I don’t care at all");
                captions.add("When people ask what I do. I say whatever it takes.");
                captions.add("My Life. My Rules. & My Attitude");
                captions.add("I haven’t changed. I grew up. Maybe you should give it a try sometime.");
                captions.add("What good are wings without the courage to fly?");
                captions.add("I can’t change my personality. I’ll always smile, but I’ll be more focused.");
                captions.add("I am not perfect but I am limited edition.");
                captions.add("Excellence is not a skill, it’s an attitude.");

                break;
            // Sixty-eight captions, positions 0 to 67. The rows follow the order of the add calls
            // below.
            case 12:
                categoryTitle.setText("Love");
                captions.add("I love being loved by you.");
                captions.add("I carry your heart with me, I carry it in my heart.");
                captions.add("When love is real… it finds a way.");
                captions.add("Some hearts understand each other, even in silence.");
                captions.add("It’s you on my mind.");
                captions.add("I could start fires with what I feel for you.");
                captions.add("crave love so deep, the ocean would be jealous.");
                captions.add("I love being yours, I will be yours for always.");
                captions.add("Your hand fits in mine like it’s made just for me.");
                captions.add("Every time I look at the keyboard, I see that U and I are always together.");
                captions.add("It doesn’t matter where I am. I’m yours.");
                captions.add("I didn’t choose you, my heart did.");
                captions.add("I still hide you in my poetry.");
                captions.add("Some kisses are given with eyes.");
                captions.add("Hey you. Yeah, you. I love you.");
                captions.add("You and I connect like bluetooth.");
                captions.add("I wish I was kissing you instead of missing you.");
                captions.add("I smile whenever I get a message from you.");
                captions.add("You only miss the sun when it starts to snow, only know you love her when you let her go.");
                captions.add("Our lives may not have fit together, but oh! did our souls know how to dance");
                captions.add("Meeting you was like listening to a song for the first time and knowing it would be my favorite.");
                captions.add("I wish I was kissing you. Instead of missing you.");
                captions.add("Love is always patient and kind.");
                captions.add("When you can’t look on the bright side, I will sit with you in the dark.");
                captions.add("Love is how you stay alive, even after you are gone.");
                captions.add("Lovers alone wear sunlight.");
                captions.add("I promise to love you forever, every single day of forever.");
                captions.add("The good things in life are better with you.");
                captions.add("I’ve fallen in love many times…. always with you.");
                captions.add("It’s never too late to live Happily Ever After.");
                captions.add("What is done in love is done well.");
                captions.add("Love is friendship that has caught fire.");
                captions.add("And suddenly all the love songs were about you.");
                captions.add("When I see you everyday I fall in love all over again");
                captions.add("I only want two things in this world. I want you. And I want us.");
                captions.add("I let you in my world, then you became it.");
                captions.add("When I am with you, the only place I want to be is closer.");
                captions.add("Baby, I all need is you.");
                captions.add("You’re not my number one, you’re my only one.");
                captions.add("I love you not only for what you are but for what I am when I am with you.");
                captions.add("I want the part of you that you refuse to give to anyone.");
                captions.add("When I saw you I fell in love, and you smiled because you knew.");
                captions.add("I love you more than I have found a way to say you.");
                captions.add("From the moment I wake up to the moment, I go to bed; you are the in-between.");
                captions.add("Love you once, Love you still. Always have, and always will.");
                captions.add("The eyes do not see the flaws if a heart loves a heart.");
                captions.add("I wonder if you smile at my texts like I smile at yours.");
                captions.add("All I need is you needing me.");
                captions.add("It’s all about the first person you wanna tell good news too.");
                captions.add("I’ve wanted more minutes in a day ever since I met you.");
                captions.add("A day spent away from you is as good as a day not worth being alive.");
                captions.add("The first time I saw you, my heart whispered “that’s the one.");
                captions.add("You’re all my heart ever talks about.");
                captions.add("Forget the butterflies, I feel the whole zoo when I am with you.");
                captions.add("You’re worth every mile between us.");
                captions.add("I will carry you with me till I see you again.");
                captions.add("I don’t care how hard being together is, nothing is worse than being apart.");
                captions.add("You make me smile so effortlessly.");
                captions.add("You’re my definition of perfect.");
                captions.add("If I could have anyone in the world it would still be you.");
                captions.add("To think of you is to smile.");
                captions.add("I’m never gonna stop falling in love with you.");
                captions.add("I just see something irresistible in you.");
                captions.add("I actually fell for you before I even realized it.");
                captions.add("I only want 3 things: to see you, hug you, and kiss you.");
                captions.add("Forever craving you.");
                captions.add("I want to be the only hand you ever need to hold.");
                captions.add("I always wake up smiling. It’s your fault.");
                break;

            // Twenty-six captions, positions 0 to 25. One entry runs to several sentences; it is
            // still a single element, so the copy and share buttons on that row act on all of it
            // at once.
            case 13:
                categoryTitle.setText("Music");
                captions.add("Sweetest songs tell the sadest stories.");
                captions.add("The world’s most famous and popular language is music.");
                captions.add("I have songs for all my moods. I also have songs for the moods I can't precisely comprehend.");
                captions.add("Music is a weapon in the war against unhappiness. 🎙");
                captions.add("MUSIC is LIFE ... LIFE is MUSIC Whenever I feel alone I will listen to Alone song by alan Walker .. Whenever I feel happy I listen to happier song.... Music is like our best friend ... It stays with us forever I mean until the day we die.");
                captions.add("Music is an outlet for the soul.");
                captions.add("Music heals emotional wounds when words can not.");
                captions.add("Play the beat, dance to the rhythm let your soul, feel the connection.");
                captions.add("Words may make you think, but music makes you feel.");
                captions.add("Music is an art that everybody connects to.");
                captions.add("When you are happy, you enjoy the music but, when you are sad you understand the lyrics.");
                captions.add("life is like a beautiful melody just lyrics are messed up❤🎶 • • • all thanks to this quarantine!! due to this I came up with my singing covers!!");
                captions.add("A few chords and the plain trust makes the best kind of songs. 🎸");
                captions.add("Music expresses feeling and thought, without language.");
                captions.add("Music reveals more than all wisdom & philosophy. 🎼");
                captions.add("And suddenly, all the love songs remind me of you.");
                captions.add("Music fills the present with electric ecstasy.");
                captions.add("Life is a strange melody, with messed up lyrics.");
                captions.add("Music's poetry is melody.");
                captions.add("People are like music, only the best get stuck in your head.");
                captions.add("Life seems easier when there's music. 🎵");
                captions.add("Music is the sunshine after the gloomy night of life.");
                captions.add("In a deep depression words can't help but the right music can do it. 🎼🎶");
                captions.add("Guitar is the best form of self-expression.");
                captions.add("Music is the way where you can earn purity and love of nature.");
                captions.add("Without music, life is a journey through a desert.");
                break;

            // Forty-eight captions, positions 0 to 47. The rows follow the order of the add calls
            // below.
            case 14:
                categoryTitle.setText("Funny");
                captions.add("First ones to go in are the first ones to get crushed, said a packet full of chips. 😉");
                captions.add("All the people around me are falling in love and I'm just here falling asleep..!");
                captions.add("My bed is a magical place I suddenly remember everything I had to do.");
                captions.add("When nothing goes right, go left.");
                captions.add("Wine + dinner = winner");
                captions.add("Laughing shows your true colors.");
                captions.add("I don’t go looking for trouble. Trouble usually finds me. 🌝😂");
                captions.add("For your more information about me, go find it on google😂");
                captions.add("She is a weird combo of angry bird and love bird. 😉♥️");
                captions.add("I followed a diet but it didn’t follow me back, so I unfollowed it.");
                captions.add("if you look closely, everything is a meme✌️");
                captions.add("Dear sleep: thanks for trying, but you can’t beat surfing the net.");
                captions.add("I don’t think inside the box and I don’t think outside the box… I don’t even know where the box is.");
                captions.add("Why fall in love,when you can fall asleep. 💤💤");
                captions.add("Brains are awesome. I wish everybody had one.");
                captions.add("An apple a day keeps the doctor away, but if doctor is cute, forget the fruit.");
                captions.add("I’m actually not funny, I am just mean and people think I’m funny!");
                captions.add("I’m a smart person, I just do stupid things.");
                captions.add("Dear Lord, there is a bug in your software… it’s called Monday, please fix it.");
                captions.add("Dear Lord… please give me some patience NOW…NOW…NOW….");
                captions.add("I look at people sometimes and think ….. Really?? That’s the sperm that won.");
                captions.add("How do people write an autobiography? I can barely remember what I had for lunch yesterday.");
                captions.add("The first five days after the weekend are always the toughest.");
                captions.add("Friday is my second favorite F word.");
                captions.add("You made me laugh so hard. Tears ran down my legs.");
                captions.add("Eat, sleep, click, repeat.");
                captions.add("I’m different, fuck your opinion.");
                captions.add("Oh, darling! Go buy a personality.");
                captions.add("God is really creative, I mean just look at me.");
                captions.add("Who cares, I’m awesome.");
                captions.add("I hate when I am about to hug someone really sexy and my face hits the mirror.");
                captions.add("I smile because I have no idea what’s going on.");
                captions.add("I am not fat, I am just… easier to see.");
                captions.add("I am not lazy, I am just on my energy saving mode.");
                captions.add("I Live And I Learn But I Wait My Turn. I’m Always On The Run, Got Weight To Burn.");
                captions.add("There may be no excuse for laziness, but I’m still looking.");
                captions.add("So we meet again..");
                captions.add("If I ever let my head down, it will be just to admire my shoes.");
                captions.add("Aye I’m just feeling my vibes right now, I’m feeling myself.");
                captions.add("Warning – You might fall in love with me.");
                captions.add("I know I’m lucky that I’m so cute.");
                captions.add("What if I told you, you can eat without posting it on Instagram.");
                captions.add("If being Hot is a Crime ARREST ME!");
                captions.add("Just saw the most smartest person when I was in front of the mirror.");
                captions.add("Eat right, stay fit, die anyway.");
                captions.add("On a scale of 1 to 10, I’m a 15");
                captions.add("Can Bob the Builder fix my bad attitude?");
                captions.add("Let’s just stay friends=never talk again.");
                break;

            // Thirty-four captions, positions 0 to 33. Entries in capitals or in special letter
            // forms are stored exactly as typed, since nothing in this class changes case or
            // normalises text before display, copying or sharing.
            case 15:
                categoryTitle.setText("Friends");
                captions.add("Life is too short for bad vibes.");
                captions.add("Happiness is a selfie with friends.");
                captions.add("I don’t know what’s tighter, our jeans or our friendship.");
                captions.add("ᴍʏ ᴡᴏʀʟᴅ ɪɴ ᴀ ғʀᴀᴍᴇ😎👬");
                captions.add("Meet my partner in crime 😉");
                captions.add("Best friends never get tired of making jokes about each other.");
                captions.add("TRUE FRIENDSHIP ISN'T ABOUT WHO CAME FIRST AND WHO YOU'VE KNOWN LONGEST. IT'S ABOUT WHO CAME AND NEVER LEFT.💓🌹👀");
                captions.add("Finding friends with the same mental disorder. Priceless!!");
                captions.add("True friendship is just like a universe - it has no end.");
                captions.add("loves the friends who make me laugh, smile, and let me be myself.");
                captions.add("Friends are people who know you really well and like you anyway.");
                captions.add("Happiness is having friends who are idiots 😉");
                captions.add("Hard times will always reveal true friends.");
                captions.add("Nothing is more painful then seeing your bestfriend sad. 😔");
                captions.add("Happiness is having crazy twin friends🌸😆.");
                captions.add("Friends who don't have many pictures together, have many memories. ❤");
                captions.add("Best memories come from bad ideas.");
                captions.add("If you have good friends, no matter how much life is sucking, they can make you laugh.");
                captions.add("There are 100 reasons to be sad.... but you are my reason to be happy. 😋");
                captions.add("Collect memories not things.");
                captions.add("Best friends keeps your secret longer – at least for one hour.");
                captions.add("Happiness is having weird and wonderful friends.");
                captions.add("True friendship is always agreeing on what to eat. 🤗");
                captions.add("A baby smile will always make your day!");
                captions.add("Happiness is doing weird things with friends.");
                captions.add("Friends are like pieces of heaven that have fallen to Earth. ♥️");
                captions.add("Friends make you laugh till your cheeks hurt.");
                captions.add("Catch flights, not feelings.");
                captions.add("Our craziness made us best friends.");
                captions.add("Best Friends?.. Ughhhh...i think we are more than sisters❤️");
                captions.add("Silly pictures and fun times. We’re sisters at heart, and we’re partners in crime.");
                captions.add("Sometimes talking to your best friend is the only therapy you need.");
                captions.add("A friend can tell you things you don’t want to tell yourself.");
                captions.add("If you aren’t somewhat crazy in the head, I’m afraid we can’t be friends.");
                break;

            // Thirty-five captions, positions 0 to 34. The rows follow the order of the add calls
            // below.
            case 16:
                categoryTitle.setText("Good morning");
                captions.add("Positivity is a choice that becomes a lifestyle. Rise and Shine.");
                captions.add("Every day is the start of something beautiful. Good Morning people...,😙😍🌄🌄");
                captions.add("Great things and journeys should begin at dawn.");
                captions.add("Love yourself first and everything else falls into line.");
                captions.add("Live your life in simplicity. Be grateful for what you have, not demanding on what you don't have. Good morning!");
                captions.add("Set goals and not alarms, and waking up won't be that difficult.");
                captions.add("When the sun ain't bright, you got to create your own sunshine.");
                captions.add("Learn to shine and make others shine around you.");
                captions.add("Every day may not be good, but there's something good in every day.");
                captions.add("Miss your work, but don't miss your breakfast. Good morning.");
                captions.add("Love yourself first, because that’s who you’ll be spending the rest of your life with.");
                captions.add("If there's no rain, there's no rainbow, ☔good morning.🌈");
                captions.add("Hello Monday! I would say i missed you, but that would be a lie.");
                captions.add("Every new day is a second chance.");
                captions.add("Don’t live in the past, enjoy the now and make it count!");
                captions.add("Don't talk to me until I've had my coffee.");
                captions.add("Woke up this morning in a bad mood, only to open the curtains to blue skies and sunshine and felt like God was saying 'Go on, smile, you know you want to!'");
                captions.add("A positive thought every morning attracts positive things throughout the day.");
                captions.add("New day is a new beginning and a new chance to correct our mistakes.");
                captions.add("Treat every new day like it’s the first day of your life.");
                captions.add("Every morning is full of possibilities.. with a cup of coffee.");
                captions.add("you can never change the past nor control the future,but u can change the mood of the day by touching someones heart with your smile.");
                captions.add("Today is the start of a new adventure. New challenges to face, new memories to make, and new obstacles to overcome. ❤");
                captions.add("I’m learning to love myself. It’s the hardest thing I’ve ever done.");
                captions.add("Today is going to be a good day, because I refuse to let any one steal my smile!");
                captions.add("Start your day with a smile and maybe everything will feel okay for the rest of the day.");
                captions.add("Never stop believing because the moment you stop believing is the moment you give up.");
                captions.add("I hope Enthusiasm woke you, Excitement got you up out of bed, and Passion reminded you that it’s an inappropriate time to live fully💜. ☮️Good Morning☮️");
                captions.add("Loving ourselves works miracles in our lives.");
                captions.add("You can receive all the compliments in the world, but that won’t do a thing unless you believe it yourself.");
                captions.add("Making it through the day on coffee ☕, hope and a fair amount of optimistic fantasizing! 😎");
                captions.add("I remember you daily in the morning.. The memories will come in front of me like this is going to happen again. Good morning. ✨");
                captions.add("Fall in love with taking care of yourself. Mind. Body. Spirit.");
                captions.add("Don't have a good day - make it a GOOD day!");
                captions.add("Wake up in the morning smile, spread love, happiness and sleep, then repeat.");
                break;

            // Thirty-two captions. The first and last are the same sentence, so position 0 and
            // position 31 show identical text.
            case 17:
                categoryTitle.setText("Family");
                captions.add("The heart of a father is the masterpiece of nature.");
                captions.add("If I know what love is, it's because of you.");
                captions.add("Cousins are friends that will love you forever.");
                captions.add("The older I get, the more I see the power of that young woman, my mother.");
                captions.add("Time passes and we may be apart, but cousins always stay close at heart.");
                captions.add("A cousin is a childhood playmate who grows up to be a forever friend.");
                captions.add("Sisters don't need words. They have perfected their own language of sighs, gasps and eye rolls.");
                captions.add("There is no better friend than a sister and there is no better sister than you.");
                captions.add("You can kid the world but not your sister.");
                captions.add("More than Santa Claus, your sister knows when you have been good and bad.");
                captions.add("My brother is a gift to my heart and a friend to my spirit.");
                captions.add("Don't mess with me; I have a big brother");
                captions.add("A loyal sister is worth a thousand friends.");
                captions.add("Keep calm because you are my number 1 cousin.");
                captions.add("Sisters are different flowers from the same garden.");
                captions.add("I always fight my brother but this is our kind of 'I love you'");
                captions.add("My mother is not a person to lean on, but a person to make leaning compulsory.");
                captions.add("I have a hero and I call him Dad.");
                captions.add("Life doesn't come with a manual, it comes with a mother.");
                captions.add("A woman without her sister is a bird without wings.");
                captions.add("We are united by hearts and minds. There is nothing that can separate us.");
                captions.add("Dad, your guiding hand will be on my shoulder forever.");
                captions.add("When I am at my best, I am my father's daughter.");
                captions.add("Treasure your cousins. They were your first friends and are gonna love you forever.");
                captions.add("What strange creatures brothers are.");
                captions.add("You can kid the world but not your sister.");
                captions.add("Only the best brother gets promoted to the best man.");
                captions.add("Brothers aren't simply close, they are knit together.");
                captions.add("Sisters are reliably good for two things: loving and hating.");
                captions.add("No one in this world can love a girl more than her father.");
                captions.add("Because I have a brother, I will always have a friend.");
                captions.add("The heart of a father is the masterpiece of nature.");
                break;

            // Twenty-nine captions, positions 0 to 28. The sentence starting "Don't wait for the
            // perfect moment" appears at both position 5 and position 28.
            case 18:
                categoryTitle.setText("Selfie");
                captions.add("Smile like the whole universe is yours.✨💫");
                captions.add("Stop scrolling and look at that perfect face.");
                captions.add("The sun rises and my selfie face rises with it, with an even more brightness than it got.");
                captions.add("Wake up with the world under your feet and high hopes in your eyes.");
                captions.add("Be happy in front of people who don’t like you “it kills them”.");
                captions.add("Don't wait for the perfect moment. Take the moment and make it perfect. 🌹");
                captions.add("Sunny day with a shinny smile 😋 #smile #sunny");
                captions.add("Mornings would be good if they started in the noon.");
                captions.add("So today, make others happy...Flash your sweetest smile.");
                captions.add("The sun dies then moon is alive. 💖");
                captions.add("Let your smile shine brighter than the sun today!");
                captions.add("Never let the world change your smile, but let your smile change the world.");
                captions.add("Let sunlight do your make-up today!");
                captions.add("Smile .....the simplest language even a baby can understand.....:)");
                captions.add("I'm not lazy. I just love mornings so much that I don't want the time to be over.");
                captions.add("I am the author of my story and my eyes are it's best storytellers.");
                captions.add("Taking Selfie is awesome.But remember Be your self☺");
                captions.add("Sometimes all you need to do is smile. 😁❤");
                captions.add("Lost in a world that doesn't exist. ❤️");
                captions.add("Love is giving your kids your undivided attention and time.");
                captions.add("Trust me, a little blur can never hurt.");
                captions.add("You can't buy love, but you can rescue it.");
                captions.add("Free spirit and wild heart. 🖤💓");
                // The backslashes escape the inner double quotes. The caption therefore contains
                // visible quote marks, and the string literal does not end early.
                captions.add("A selfie can make a \"Monday morning\", a \"funday morning\" !");
                captions.add("Smile: the happiness that is under your nose.🙂☺️");
                captions.add("Dare I give up on some good sunlight? 🤔...I think not!");
                captions.add("In the morning daylight, first start loving yourself with a gentle SMILE.");
                captions.add("Enjoy being yourself. No mask, no drama. Just plain pure and divine you.");
                captions.add("Don't wait for the perfect moment. Take the moment and make it perfect. 🌹");
                break;

            // Forty-one captions, positions 0 to 40. The last entry is the longest string in this
            // category.
            case 19:
                categoryTitle.setText("Beauty");
                captions.add("The best kind of makeup makes you look natural.");
                captions.add("Beauty attracts the eyes but personality captures the heart.");
                captions.add("But baby, I'm both, the beauty and the beast.");
                captions.add("People are beautiful, not in their looks, or the way they dress up, neither their personalities, nor the way they talk, but just the way they are.");
                captions.add("No beautiful woman was always the same. She has known pain and she has let it help her grow.");
                captions.add("Confidence is the sexiest accessory. 💋");
                captions.add("life isn't perfect but my hair is😘😍");
                captions.add("A man should be two things: Classy and respectful.");
                captions.add("Relax, renew, refresh.");
                captions.add("Let your clothes and elegance show your strength and power.");
                captions.add("Dwell on the beauty of life. Love nature, love people, and be happy. 💁");
                captions.add("Over the hills, far away, I travel to keep my problems at bay.");
                captions.add("In a world full of filters, be the mirror that reflects your true self");
                captions.add("Beauty is worse than wine as it intoxicates both the holders and beholders.");
                captions.add("Passion is difficult to attain with the wrong people, but hey make up is easier to buy and comes in glitter now days.");
                captions.add("A smiling face is always beautiful. 👩");
                captions.add("Investing time and efforts in your skin is a long term investment with returns that last for decades.");
                captions.add("Baby Beauty doesn't cry💋❤️");
                captions.add("Makeup magnifies the beauty that already exists.");
                captions.add("Kindness is the most beautiful characteristic of a person.");
                captions.add("Beauty without grace, is a body without a soul.");
                captions.add("Your smile makes life more beautiful.");
                captions.add("Travel and turn everything beautiful along your way.");
                captions.add("Embrace your uniqueness, be kind and shower love on the people close to you.");
                captions.add("The best cosmetic for any face is smile.");
                captions.add("Your Beauty starts in your Heart ❤ not in your Mirror.");
                captions.add("Bring back that natural glow just by being happy.");
                captions.add("You're beautiful. Never let anybody tell you otherwise.");
                captions.add("Be You Be-you-tiful.");
                captions.add("Life is Beautiful and so are You!");
                captions.add("These eyes are the mirror of the soul");
                captions.add("Everything has beauty but not everyone sees it.");
                captions.add("Beauty is confidence applied directly to your face.");
                captions.add("Gorgeous hair is the best revenge.");
                captions.add("Happiness is the first measure of beauty.");
                captions.add("beauty = confidence + mentality + positivity + humanity");
                captions.add("Happiness looks gorgeous on you. 😇");
                captions.add("Life may not be perfect but your skin can be.");
                captions.add("Just got lost in that eyes with fire...🔥🖤");
                captions.add("All women are pretty without makeup, but with the right makeup can be pretty powerful.");
                // The backslash-u sequences are Java Unicode escapes, which become characters when
                // the source is read, so the row shows symbols rather than backslash text. Escaped
                // surrogate halves must stay in adjacent pairs for the text to hold valid
                // characters.
                captions.add("Inner beauty is more important than outer beauty ☺Beauty always lies within the simplicity😍Be glowing and beautiful 🎇 inside & out.\uD83D\uDC81\u200D\u2640\uFE0FBeauty catches attention but character catches the heart ❤Beauty attracts the eye but personality captures the heart");
                break;

            // Thirty-seven captions, positions 0 to 36. The rows follow the order of the add calls
            // below.
            case 20:
                categoryTitle.setText("Emotions");
                captions.add("I am sick of TRYING, sick of CRYING ~ the face keeps SMILING, but the heart is DYING!");
                captions.add("Behind my beautiful smile. 😄 There is a sad story of mine. 😔");
                captions.add("Beauty is power; a smile is it’s sword");
                captions.add("SMILE. It can heal :)");
                captions.add("Happiness depends on your mindset and attitude.");
                captions.add("Funny how a fake smile can be cracked or broken yet no one notices the pain that lies beneath it all.");
                captions.add("We're all broken, that's how the light gets in.");
                captions.add("I miss you. The old you, the one who actually cared.");
                captions.add("The most important thing is to enjoy your life – to be happy – it’s all that matters.");
                captions.add("Sometimes silence can be louder than words.");
                captions.add("Dear Pillow, sorry for all the tears.");
                captions.add("The pain is still there, the tears still run down my face, and my heart is still breaking.");
                captions.add("Confidence is silent, Insecurities are loud.");
                captions.add("Sun is alone too but it still shines.");
                captions.add("It is better to be alone, than being with someone who makes you feel alone.");
                captions.add("It's ok to be alone sometimes");
                captions.add("Obsessed with sadness, freaked out with happiness!");
                captions.add("Forget what hurt you, but never forget what it taught you.");
                captions.add("S~M~I~L~E...the wrinkles are worth it.");
                captions.add("I'm tired of feeling alone yet scared of letting anyone in.");
                captions.add("The worst feeling is to have someone next to you, but still feel alone.");
                captions.add("I talk to myself everyday and everyday I know more then I did the day before.");
                captions.add("I saw the best person when i looked at the mirror💓");
                captions.add("Love the heart that hurts you, but never hurt the heart that loves you.");
                captions.add("You are my mistake. Yeah, still hurting.");
                captions.add("Being alone is not a weakness, it strength ur soul.");
                captions.add("The life is like a swimming pool, until you dive into the water, you can't see hiw deep it is 💭💭");
                captions.add("I walk and stand tall and alone.");
                captions.add("You make me smile...I like that :)");
                captions.add("The very worst disadvantage of being too strong is that nobody cares when you are hurt.");
                captions.add("Cheerfulness is the atmosphere in which all things thrive.");
                captions.add("loves to smile, but loves making other people smile more!");
                captions.add("A simple smile hides a lot of things.");
                captions.add("Pain is caused by pleasure.");
                captions.add("Smile. Why? No reason. Just smile :)");
                captions.add("Smile and no one will see how broken you are inside.");
                captions.add("Sometimes you have to be patient and see how things turns out.");
                break;

            // Forty captions, positions 0 to 39. The rows follow the order of the add calls below.
            case 21:
                categoryTitle.setText("Days");
                captions.add("I am in a mood to misbehave. Happy Sunday!");
                captions.add("I want to enjoy every day of the week..except maybe Tuesday!");
                captions.add("Guess what? It's only Tuesday.");
                captions.add("Tuesday is just Monday's ugly cousin.");
                captions.add("Mondays are the worst time of the year!");
                captions.add("Mondays should be optional.");
                captions.add("The best weeks start with Monday.");
                captions.add("When life throws at you a Monday, go to the office.");
                captions.add("Life will throw several Mondays at you, it is you who will have to turn it into a Sunday.");
                captions.add("My week actually starts on Tuesdays. Monday is just drenching off the weekend hangover.");
                captions.add("Cheers to the frigging weekend.");
                captions.add("I wouldn't mind if Monday and Tuesday partner up as a single day. At least the torture will be minimized.");
                captions.add("If you procrastinated something for Sunday and never got it done, you are alive my friend.");
                captions.add("It's not that I hate Mondays; I just don't want them to exist.");
                captions.add("A day between Saturday and Sunday is needed!");
                captions.add("Out with my Sunday Funday crew.");
                captions.add("It's Friday night. It's time to be a hero and rescue the wine trapped inside the bottle.");
                captions.add("Even the sun rises late on a Sunday.");
                captions.add("Sundays were designed for refueling.");
                captions.add("Good morning! Happy Saturday! Hey, are you awake?");
                captions.add("Better days have come! They are called Saturdays and Sundays!");
                captions.add("Friends, Friday and food is all I need.");
                captions.add("Life's good..on a Friday!");
                captions.add("Save your guilt for the weekdays.");
                captions.add("Friday isn't a dry day.");
                captions.add("It's wine Wednesday.");
                captions.add("I've got that Friday feeling!");
                captions.add("Happy girls party on a Saturday night.");
                captions.add("Saturday is your personal secret keeper. Leave your guilts to him while you go away for another week.");
                captions.add("A sweet Saturday morning..wait, there's no morning on a Saturday!");
                captions.add("Happy Thursday! Reach home and iron your Friday night outfits.");
                captions.add("It's Wednesday! I'm breathing. I'm healthy. I'm truly blessed. I'm grateful for this day.");
                captions.add("Hi Friday, I have been looking for you since Monday.");
                captions.add("Happy days begin on Wednesdays.");
                captions.add("Hang on its almost weekend!");
                captions.add("Friday is Fri-nally here.");
                captions.add("Fridayayayayay! I am not sorry for the excitement.");
                captions.add("It's Tuesday! And since it is chooseday, choose to smile and choose to laugh.");
                captions.add("I wish Wednesdays were for wiggle wiggle.");
                captions.add("Weeks are relatively longer because of Wednesdays.");
                break;

            // Thirty captions, positions 0 to 29. This is the highest index with a case, so 22 is
            // the largest "count" value that produces a filled list.
            case 22:
                categoryTitle.setText("Wedding");
                captions.add("The most spectacular thing you can see in a wedding is bride's dress.");
                captions.add("Mehndi is the only symbol of happiness.❤");
                captions.add("The best thing about wedding? Parents allow you for everything.");
                captions.add("Capturing these moments were important to go back in time.");
                captions.add("Finally it's happening. I dreamt about this all these years. 👰");
                captions.add("It's not chains but tiny threads that sew people together through the years.");
                captions.add("I'm the bride and guess what I am shievering in terror. 👰");
                captions.add("The highest happiness on earth is the happiness of marriage with your lover.");
                captions.add("He actually looked cute with those mehndi hands pose.");
                captions.add("If you see a smiling girl and couldn't find a reason, see her hands.");
                captions.add("How wonderful life is, now you're in the world.");
                captions.add("In a successful marriage, you fall in love many times, always with the same person.");
                captions.add("Marriage has promises but no guarantees. If you want guarantees walk down an electronic store, not an aisle.");
                captions.add("Be careful when you hold my outfit.");
                captions.add("Start the party, Bride has entered. Best magical words ever.");
                captions.add("Wedding wasn't my thing but then you happened. 💏");
                captions.add("My mehendi smells of our love.");
                captions.add("My life transformed when I got another family.");
                captions.add("Wedding was just an excuse to try out this lehenga.");
                captions.add("Two souls but one destiny. Two bodies and one heart.");
                captions.add("A life-partner loves you when you feel you least deserve it.");
                captions.add("The defination of wedding changes when best friends tie knot.");
                captions.add("Grow old along with me; the best is yet to achieve.");
                captions.add("The happiest marriage is a long conversation that seems too short.");
                captions.add("You could ask me for anything. But, why did you ask me for the marriage? 💍");
                captions.add("Wedding is all about to find the outfits...😅");
                captions.add("Love with the right person only grows with time.");
                captions.add("Our marriage is a journey, starting at forever and ending at never.");
                captions.add("A marriage requires love, care and efforts.");
                captions.add("Turn your focus from me to my wedding dress. I invested hours, months and a whole lot of engery in selecting it.");
                break;
        }

        // Built after the switch, so its first getItemCount already reports the full size, for
        // example 16 for Art. With an unmatched index it is built over the empty list and shows
        // nothing.
        adapter = new CaptionAdapter(captions);
        // A span count of 1 makes the grid a single vertical column with one caption per row, the
        // same as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // RecyclerView lays out no rows until it has both a layout manager and an adapter. Here
        // both are set within the same method.
        recyclerView.setLayoutManager(layoutManager);
        // Attaching the adapter starts the first layout pass over items. From then on,
        // RecyclerView itself calls getItemCount, onCreateViewHolder and onBindViewHolder as rows
        // come into view.
        recyclerView.setAdapter(adapter);
    }

    /**
     * Replaces the default back handling without calling super, so pressing back does not close
     * the screen on its own. The activity ends only through finish inside the callback below; if
     * onClosed is never invoked, the screen stays open.
     */
    @Override
    public final void onBackPressed() {
        // Asks the AdHandler instance obtained for this context for a secondary interstitial and
        // passes an anonymous callback. The back arrow's listener in onCreate leads here too.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
            // Of the callback's methods, only onClosed is overridden here, so it is the one that
            // acts on the activity.
            @Override
            public void onClosed() {
                // finish runs inside the callback, so the activity closes when the ad flow reports
                // onClosed, not at the moment back is pressed.
                finish();
            }
        });
    }

    /**
     * Inner, non-static class, so each instance holds the enclosing activity and can call
     * getSystemService, getApplicationContext and startActivity directly. It maps position n of
     * items to one row showing that string, with copy and share buttons bound to the same string.
     */
    public class CaptionAdapter extends RecyclerView.Adapter<CaptionAdapter.MyViewHolder> {
        /**
         * Holds the list passed to the constructor, which in this activity is the captions field
         * itself. final fixes the reference, not the contents.
         */
        public final ArrayList items;

        /**
         * There is no null check, so passing null would make getItemCount throw as soon as
         * RecyclerView asks for the row count.
         */
        public CaptionAdapter(ArrayList items) {
            // Stores the caller's list as is, without copying, so the adapter reads whatever that
            // list contains at bind time.
            this.items = items;
        }

        /**
         * Called only when RecyclerView has no spare row to recycle. The work here happens once
         * per row view, not once per caption.
         */
        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent so the parent's layout parameters apply, and with
            // attachToRoot false because RecyclerView adds the view itself. Attaching it here as
            // well would give the view a parent before RecyclerView adds it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_caption, parent, false);
            // The holder is created first and its view fields are wired on the next lines, since
            // the constructor sets none of them.
            MyViewHolder myViewHolder = new MyViewHolder(view);
            // The three views are looked up once per holder here rather than on every bind, so
            // recycled rows reuse them. This wiring is what makes the calls on holder fields in
            // onBindViewHolder valid.
            myViewHolder.copyButton = view.findViewById(R.id.copy_caption);
            myViewHolder.shareButton = view.findViewById(R.id.share_caption);
            // The caption TextView must exist in the item_caption layout under this id; otherwise
            // this field stays null and the first bind throws.
            myViewHolder.textView = view.findViewById(R.id.caption);
            return myViewHolder;
        }

        /**
         * Runs whenever a row comes into view, whether it is newly created or recycled. It fills
         * the text from items at that position and reattaches both button listeners.
         */
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The raw list returns Object, so the element is cast to CharSequence. Each element is
            // a String, which implements CharSequence.
            holder.textView.setText((CharSequence) items.get(position));

            // A new listener replaces the old one on every bind, so a recycled row always copies
            // the caption it currently shows. The listener captures position, and the lint warning
            // about that is suppressed in the signature. The list is filled only in
            // populateCaptions, before the adapter is attached, so the captured index keeps naming
            // the same caption.
            holder.copyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The unqualified getSystemService resolves to the enclosing activity, which
                    // the adapter can reach only because it is an inner class.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the caption as plain text on the system clipboard, replacing what was
                    // there. The text is read again from items at click time rather than taken
                    // from the TextView.
                    clipboard.setText((CharSequence) items.get(position));
                    // The toast uses the application context, so it does not depend on the row's
                    // view staying attached. LENGTH_SHORT keeps it on screen only briefly.
                    Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
                }
            });

            // Follows the same pattern as the copy button: the listener is replaced on every bind,
            // so sharing always sends the row's current caption.
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                // Builds a fresh intent on every click, so nothing from an earlier share carries
                // over.
                public void onClick(View v) {
                    // An ACTION_SEND intent typed as plain text lets any app that accepts plain
                    // text appear in the chooser.
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    // Appends a newline, so the shared text differs from the copied text. For
                    // example, "Start somewhere." is copied as is, but it is shared with a line
                    // break after the full stop.
                    String shareBody = (String) items.get(position) + "\n";
                    // EXTRA_TEXT is the standard extra that receiving apps read for the body of an
                    // ACTION_SEND text share.
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                    // createChooser shows the app picker, titled "Send Via", on every share
                    // instead of letting a saved default app take the intent. startActivity here
                    // is the enclosing activity's method.
                    startActivity(Intent.createChooser(sharingIntent, "Send Via"));
                }
            });
        }

        /**
         * For example, with the Travel index 7 this returns 49, and RecyclerView asks for
         * positions 0 to 48. With an index that matches no case it returns 0, and no row is ever
         * bound.
         */
        @Override
        public int getItemCount() {
            // Reads the live size of the shared list on every call, so it always matches what
            // populateCaptions added.
            return items.size();
        }

        /**
         * Nested inside the adapter. Its three public view fields are filled by
         * onCreateViewHolder, not by the constructor, so a holder created any other way would have
         * null views.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Shows the caption text that onBindViewHolder sets on every bind.
             */
            public TextView textView;
            /**
             * Its click listener sends the caption through a share chooser and is reset on each
             * bind.
             */
            public ImageView shareButton;
            /**
             * Its click listener copies the caption to the clipboard and is reset on each bind.
             */
            public ImageView copyButton;


            /**
             * Only passes the row view to RecyclerView.ViewHolder, which keeps it as itemView; the
             * view fields are assigned afterwards by the adapter.
             */
            public MyViewHolder(View itemView) {
                super(itemView);
            }
        }

    }
}
