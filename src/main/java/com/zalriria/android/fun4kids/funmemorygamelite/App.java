/*
 * Gathers app-wide constants in one static place: build flags, store URI prefixes and package
 * names, a shared media player, praise and encouragement sound lists, three card decks, and three
 * parallel promotion arrays. CrossPromotionActivity and ImageAdapter read the promotion arrays by
 * one shared gallery position. JarActivity passes the jar deck to the game setup. Every member is
 * a static field set when the class loads, so nothing here depends on an App instance.
 */
package com.zalriria.android.fun4kids.funmemorygamelite;

import android.app.Application;
import android.media.MediaPlayer;

import com.zalriria.android.fun4kids.funmemorygamelite.memorygame.Card;

/**
 * Extends Application but overrides no lifecycle method here; other classes read its fields
 * statically as App.name.
 */
public final class App extends Application {
	/**
	 * Compile-time boolean constants are inlined into every class that reads them, so changing
	 * DEBUG, TRIAL or IS_LITE needs those classes rebuilt, and branches guarded by a false value
	 * can be dropped at compile time.
	 */
	public final static boolean DEBUG = false;
		
	public final static boolean TRIAL = false;

	public static final boolean IS_LITE = true;
	
	/** amazon appstore property **/
	public static final boolean IS_AMAZON_APPSTORE = false;
	
	
	/**
	 * Package name of this app, in the same form as the entries of promoLinks, so it can be
	 * appended to a store prefix.
	 */
	public final static String PACKAGENAME = "com.zalriria.android.fun4kids.funmemorygamelite";
	
	/**
	 * Appended to GOOGLE_PLAY_PREFIX by the cross-promotion screen's buy button to open this
	 * package's store page.
	 */
	public final static String FULL_VERSION_PACKAGENAME = "com.zalriria.android.fun4kids.funmemorygame";
	
	/**
	 * Each prefix takes a package name or publisher appended directly, with no encoding;
	 * GOOGLE_PLAY_PREFIX + promoLinks[0], for example, gives the details URI of the first promoted
	 * package.
	 */
	public final static String GOOGLE_PLAY_PREFIX = "market://details?id=";
	
	/**
	 * Followed by PUBLISHER, it forms a store search for that publisher's apps, which the
	 * cross-promotion screen's share button opens.
	 */
	public final static String GOOGLE_PLAY_PUBLISHER_PREFIX = "market://search?q=pub:";
	
	public final static String AMAZON_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";
	
	public final static String PUBLISHER = "Fun4Kids";
	
	/**
	 * One player, made when App is first loaded and kept for the whole process, so any class using
	 * App.mp shares its state; BaseActivity instead makes and releases its own players per
	 * activity.
	 */
	public final static MediaPlayer mp = new MediaPlayer();
	
	/**
	 * Six raw audio resource ids for praise clips; a valid index runs from 0 to 5.
	 */
	public static final int[] mSuccessWords = { 
		R.raw.excellent,
		R.raw.fantastic,
		R.raw.good_work,
		R.raw.great,
		R.raw.outstanding,
		R.raw.thats_correct,
	};
	
	/**
	 * The counterpart list of six encouragement clips, the same length as mSuccessWords.
	 */
	public static final int[] mFailureWords = { 
		R.raw.keep_on_trying,
		R.raw.not_quite,
		R.raw.that_is_better_than_ever,
		R.raw.you_are_really_learning_a_lot,
		R.raw.you_get_it,
		R.raw.you_have_just_about_got_it,
	};
	
	/**
	 * Each Card pairs a drawable with a raw sound; in this deck of nine, every card shares one
	 * sound and differs only by image.
	 */
	public static final Card[] parrot = new Card[]{
        new Card(R.drawable.a0,R.raw.parrot_sound),
        new Card(R.drawable.a1,R.raw.parrot_sound),
        new Card(R.drawable.a2,R.raw.parrot_sound),
        new Card(R.drawable.a3,R.raw.parrot_sound),
        new Card(R.drawable.a4,R.raw.parrot_sound),
        new Card(R.drawable.a5,R.raw.parrot_sound),
        new Card(R.drawable.a6,R.raw.parrot_sound),
        new Card(R.drawable.a7,R.raw.parrot_sound),
        new Card(R.drawable.a8,R.raw.parrot_sound),
    };
	
	/**
	 * Ten cards, each image paired with its own counting clip, so image and sound must stay
	 * matched by position when editing; JarActivity passes this deck to initializeGame.
	 */
	public static final Card[] jar = new Card[]{
        new Card(R.drawable.c1,R.raw.one_candy),
        new Card(R.drawable.c2,R.raw.two_candies),
        new Card(R.drawable.c3,R.raw.three_candies),
        new Card(R.drawable.c4,R.raw.four_candies),
        new Card(R.drawable.c5,R.raw.five_candies),
        new Card(R.drawable.c6,R.raw.six_candies),
        new Card(R.drawable.c7,R.raw.seven_candies),
        new Card(R.drawable.c8,R.raw.eight_candies),
        new Card(R.drawable.c9,R.raw.nine_candies),
        new Card(R.drawable.c10,R.raw.ten_candies)
	};
	
	/**
	 * Thirteen cards, all sharing one sound, like the parrot deck.
	 */
	public static final Card[] monster = new Card[]{
        new Card(R.drawable.m1,R.raw.monster_sound),
        new Card(R.drawable.m2,R.raw.monster_sound),
        new Card(R.drawable.m3,R.raw.monster_sound),
        new Card(R.drawable.m4,R.raw.monster_sound),
        new Card(R.drawable.m5,R.raw.monster_sound),
        new Card(R.drawable.m6,R.raw.monster_sound),
        new Card(R.drawable.m7,R.raw.monster_sound),
        new Card(R.drawable.m8,R.raw.monster_sound),
        new Card(R.drawable.m9,R.raw.monster_sound),
        new Card(R.drawable.m10,R.raw.monster_sound),
        new Card(R.drawable.m11,R.raw.monster_sound),
        new Card(R.drawable.m12,R.raw.monster_sound),
        new Card(R.drawable.m13,R.raw.monster_sound)
	};
	
	/**
	 * Gallery images, one per promoted app. This array, promoText and promoLinks are parallel:
	 * entry i of each belongs to the same app, and ImageAdapter takes its count from this array's
	 * length. All three must keep the same 38 entries in the same order, or a gallery position
	 * will index past the end of another array.
	 */
	public static final int[] promoImages = {
		R.drawable.abc_promo,
		R.drawable.phonics_promo,
		R.drawable.preschoollearning_promo,
		R.drawable.preschoolpractice_promo,
		R.drawable.preschoolquiz_promo,
		R.drawable.abcgame_promo,
		R.drawable.essentials_promo,
		R.drawable.learninnumbers_promo,
		R.drawable.math_promo,
		R.drawable.kidsbasicscolors_promo,
		R.drawable.kidsbasicsshapes_promo,
		R.drawable.kidsbasicsopposite_promo,
		R.drawable.kidsbasicspatterns_promo,
		R.drawable.coloringbook_promo,
		R.drawable.plus_promo,
		R.drawable.connectdots_promo,
		R.drawable.animalsmemory_promo,
		R.drawable.slidingpuzzle_promo,
		R.drawable.preschoolmemgame_promo,
		R.drawable.puzzlegame_promo,
		R.drawable.numbersmem_promo,
		R.drawable.animalsslidingpuzzle_promo,
		R.drawable.kidspuzzlegame_promo,
		R.drawable.christmasgame_promo,
		R.drawable.animalsflashcards_promo,
		R.drawable.halloweenmem_promo,
	    R.drawable.halloweenpuzzle_promo,
	    R.drawable.honeybee_learning_numbers_promo,
	    R.drawable.honeybee_learning_math_promo,
	    R.drawable.honeybee_learning_letters_promo,
	    R.drawable.honeybee_painting_promo,
	    R.drawable.honeybee_kids_coloring_promo,
	    R.drawable.honeybee_animals_dots_promo,
	    R.drawable.honeybee_kids_puzzle_game_promo,
	    R.drawable.honeybee_kids_dots_promo,
	    R.drawable.honeybee_kids_shape_puzzle_promo,
	    R.drawable.honeybee_memory_game_promo,
	    R.drawable.honeybee_animals_coloring_promo
	};
	
	/**
	 * String resource ids shown in the caption and toast for the gallery item at the same index.
	 */
	public static final int[] promoText = {
		R.string.abc_promo,
		R.string.phonics_promo,
		R.string.preschoollearning_promo,
		R.string.preschoolpractice_promo,
		R.string.preschoolquiz_promo,
		R.string.abcgame_promo,
		R.string.essentials_promo,
		R.string.learninnumbers_promo,
		R.string.math_promo,
		R.string.kidsbasicscolors_promo,
		R.string.kidsbasicsshapes_promo,
		R.string.kidsbasicsopposite_promo,
		R.string.kidsbasicspatterns_promo,
		R.string.coloringbook_promo,
		R.string.plus_promo,
		R.string.connectdots_promo,
		R.string.animalsmemory_promo,
		R.string.slidingpuzzle_promo,
		R.string.preschoolmemgame_promo,
		R.string.puzzlegame_promo,
		R.string.numbersmem_promo,
		R.string.animalsslidingpuzzle_promo,
		R.string.kidspuzzlegame_promo,
		R.string.christmasgame_promo,
		R.string.animalsflashcards_promo,
		R.string.halloweenmem_promo,
		R.string.halloweenpuzzle_promo,
		R.string.honeybee_learning_numbers_promo,
		R.string.honeybee_learning_math_promo,
		R.string.honeybee_learning_letters_promo,
		R.string.honeybee_painting_promo,
		R.string.honeybee_kids_coloring_promo,
		R.string.honeybee_animals_dots_promo,
		R.string.honeybee_kids_puzzle_game_promo,
		R.string.honeybee_kids_dots_promo,
		R.string.honeybee_kids_shape_puzzle_promo,
		R.string.honeybee_memory_game_promo,
		R.string.honeybee_animals_coloring_promo
	};
	
	/**
	 * Store package names, one per gallery item at the same index, appended to GOOGLE_PLAY_PREFIX
	 * to build the URI the promotion screen opens.
	 */
	public static final String[] promoLinks = {
		"com.zalriria.android.fun4kids.alphabet",
		"com.zalriria.android.fun4kids.abcphonics",
		"com.zalriria.android.fun4kids.kidspreschoollearningphone",
		"com.zalriria.android.fun4kids.preschoolpracticephone",
		"com.zalriria.android.fun4kids.preschoolquizphone",
		"com.zalriria.android.fun4kids.abcgame",
		"com.zalriria.android.fun4kids.preschoolessentialsphone",
		"com.zalriria.android.fun4kids.kidslearningnumbers",
		"com.zalriria.android.fun4kids.kidsmath",
		"com.zalriria.android.fun4kids.kidscolors",
		"com.zalriria.android.fun4kids.kidsshapes",
		"com.zalriria.android.fun4kids.kidsopposite",
		"com.zalriria.android.fun4kids.kidspatterns",
		"com.zalriria.android.fun4kids.coloringbook",
		"com.zalriria.android.fun4kids.memorygamelite",
		"com.zalriria.android.fun4kids.kidsconnectdots",
		"com.zalriria.android.fun4kids.animalsmemorygame",
		"com.mobyport.fun4kids.slidingpuzzlegame",
		"com.zalriria.android.fun4kids.preschoolmemorygamep",
		"com.zalriria.android.fun4kids.kidspuzzlegame",
		"com.zalriria.android.fun4kids.numbersmemorygame",
		"com.mobyport.fun4kids.animalsslidingpuzzle",
		"com.zalriria.android.fun4kids.shapepuzzle",
		"com.zalriria.android.fun4kids.christmasgame",
		"com.zalriria.android.fun4kids.kidsflashcards",
		"com.zalriria.android.fun4kids.halloweenmemorygamephone",
		"com.zalriria.android.fun4kids.halloweenpuzzlegame",
		"com.honeybee.android.kidsnumbers",
		"com.honeybee.android.kidsmath",
		"com.honeybee.android.kidsletters",
		"com.honeybee.android.paintingapp",
		"com.honeybee.android.coloringpages",
		"com.honeybee.android.animalsconnectthedots",
		"com.honeybee.android.puzzleapp",
		"com.honeybee.android.connectthedots",
		"com.honeybee.android.kidsshapepuzzle",
		"com.honeybee.android.memorygame",
		"com.honeybee.android.animalscoloringpages"
	};
	}
