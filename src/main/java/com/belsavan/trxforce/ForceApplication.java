/*
 * Keeps the app-wide state in the one Application instance. onCreate records that instance for
 * getInstance and opens the private preferences file. When the stored schema version is below
 * ForceDaoMaster.SCHEMA_VERSION, it runs Migration4 and then stores the new version. Entitlements
 * are boolean flags in those preferences, and the has and can methods combine them, so several
 * purchase paths grant the same access. Completed workouts are kept as workout id strings: loaded
 * into memory once, changed there, and written back whole after each change. getDaoSession opens
 * the database lazily on its first call.
 */
package com.belsavan.trxforce;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.belsavan.trxforce.b.WorkoutDatabaseHelper;
import com.belsavan.trxforce.migration.Migration4;

import de.greenrobot.dao.query.WhereCondition;

import java.util.HashSet;
import java.util.Set;

/**
 * Application singleton: the workout database session, the schema migration, and the state kept
 * in SharedPreferences (entitlements, completed workouts, tutorial and terms flags). Nothing is
 * unlocked until a purchase or an unlock code records it.
 */
public class ForceApplication extends Application {

    /**
     * Every flag, the schema version and the completed set are stored in this one file, opened in
     * MODE_PRIVATE.
     */
    private static final String PREFS_NAME = "force_state";

    private static final String KEY_SCHEMA_VERSION = "schema_version";
    private static final String KEY_EXERCISE_LIBRARY = "exercise_library";
    private static final String KEY_PULLUP_PROGRAM = "pullup_program";
    // The whole 12-week program bought in the store.
    private static final String KEY_ALL_CONTENT_IAB = "all_content_iab";
    // Program and pull-up bundle, bought in the store or unlocked with a code.
    private static final String KEY_TCP_PULLUP_IAB = "tcp_pullup_iab";
    private static final String KEY_TCP_PULLUP_CODE = "tcp_pullup_code";
    private static final String KEY_COMPLETED_WORKOUTS = "completed_workouts";
    private static final String KEY_TUTORIAL_SEEN = "tutorial_seen";
    private static final String KEY_TERMS_ACCEPTED = "terms_accepted";

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static ForceApplication instance;

    private SharedPreferences preferences;
    private ForceDaoSession daoSession;
    /**
     * Null until getCompletedWorkouts first loads it. After that it is the copy every change goes
     * to, and saveWorkoutStates writes it out.
     */
    private Set<String> completedWorkouts;

    public static ForceApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Migration4 rebuilds the workout database from the seed.
        int storedVersion = preferences.getInt(KEY_SCHEMA_VERSION, 0);
        // A fresh install reads 0 and so migrates whenever SCHEMA_VERSION is positive. Example: if
        // SCHEMA_VERSION were 4, a stored 3 runs the migration and a stored 4 skips it.
        if (storedVersion < ForceDaoMaster.SCHEMA_VERSION) {
            new Migration4().migrate();
            // The version is written only after migrate returns, so a migration that throws is
            // tried again on the next launch.
            preferences.edit().putInt(KEY_SCHEMA_VERSION, ForceDaoMaster.SCHEMA_VERSION).commit();
        }
    }

    public ForceDaoSession getDaoSession() {
        // The session and its writable database are made on the first call and reused by every
        // later call.
        if (daoSession == null) {
            daoSession = new ForceDaoMaster(new WorkoutDatabaseHelper(this).getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    /**
     * commit stores the value synchronously before returning, so the new flag is already on disk
     * when the caller continues.
     */
    private void setFlag(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    private boolean getFlag(String key) {
        // A key never written reads false, so every entitlement starts locked and every flag
        // starts unset.
        return preferences.getBoolean(key, false);
    }

    /**
     * Example: phase 2 gives the key phase_2. Any int is accepted, but hasAllContentAccess and
     * canAccessWorkouts read only phases 1 to 3.
     */
    private static String phaseKey(int phase) {
        return "phase_" + phase;
    }

    // Program phases 1 to 3, bought one by one.

    public void unlockPhase(int phase) {
        setFlag(phaseKey(phase), true);
    }

    public void lockPhase(int phase) {
        setFlag(phaseKey(phase), false);
    }

    public boolean isPhaseUnlocked(int phase) {
        return getFlag(phaseKey(phase));
    }

    public void unlockExerciseLibrary() {
        setFlag(KEY_EXERCISE_LIBRARY, true);
    }

    public void lockExerciseLibrary() {
        setFlag(KEY_EXERCISE_LIBRARY, false);
    }

    public boolean hasExerciseLibrary() {
        return getFlag(KEY_EXERCISE_LIBRARY);
    }

    public void unlockPullupProgram() {
        setFlag(KEY_PULLUP_PROGRAM, true);
    }

    public void lockPullupProgram() {
        setFlag(KEY_PULLUP_PROGRAM, false);
    }

    /**
     * The pull-up program bought alone or as part of the bundle.
     */
    public boolean hasPullupAccess() {
        // Any one of the three flags is enough. The two bundle flags also count toward
        // hasAllContentAccess.
        return getFlag(KEY_PULLUP_PROGRAM) || getFlag(KEY_TCP_PULLUP_IAB) || getFlag(KEY_TCP_PULLUP_CODE);
    }

    public void unlockAllContentWithIab() {
        setFlag(KEY_ALL_CONTENT_IAB, true);
    }

    /**
     * Takes back only the store's all-content purchase; a bundle or the three phases bought one
     * by one still give the program.
     */
    public void relockAllContentWithIab() {
        setFlag(KEY_ALL_CONTENT_IAB, false);
    }

    /**
     * The whole 12-week program: bought as all content, in the bundle, or as all three phases.
     */
    public boolean hasAllContentAccess() {
        // Example: phases 1 and 3 bought without phase 2 gives false here, while canAccessWorkouts
        // gives true.
        return getFlag(KEY_ALL_CONTENT_IAB) || getFlag(KEY_TCP_PULLUP_IAB) || getFlag(KEY_TCP_PULLUP_CODE)
                || (isPhaseUnlocked(1) && isPhaseUnlocked(2) && isPhaseUnlocked(3));
    }

    public void unlockTcpPullupBundleWithIab() {
        setFlag(KEY_TCP_PULLUP_IAB, true);
    }

    public void unlockTcpPullupBundleFromTrx() {
        setFlag(KEY_TCP_PULLUP_CODE, true);
    }

    /**
     * Program and pull-up program both held, however they were bought.
     */
    public boolean hasTcpPullupBundle() {
        // Example: all three phases plus the pull-up program bought alone give true, with neither
        // bundle flag set.
        return hasAllContentAccess() && hasPullupAccess();
    }

    /**
     * Nothing is left to buy in the store.
     */
    public boolean hasAllContentUnlocked() {
        // Needs program access, pull-up access and the exercise library all at once. Any one
        // missing gives false.
        return hasTcpPullupBundle() && hasExerciseLibrary();
    }

    /**
     * Some program workouts beyond the free ones: the whole program or one phase.
     */
    public boolean canAccessWorkouts() {
        return hasAllContentAccess() || isPhaseUnlocked(1) || isPhaseUnlocked(2) || isPhaseUnlocked(3);
    }

    public boolean hasAnyContent() {
        // False only when every flag these three methods read is false.
        return canAccessWorkouts() || hasPullupAccess() || hasExerciseLibrary();
    }

    private Set<String> getCompletedWorkouts() {
        if (completedWorkouts == null) {
            // The stored set must not be changed in place, so a copy is kept.
            completedWorkouts = new HashSet<String>(
                    preferences.getStringSet(KEY_COMPLETED_WORKOUTS, new HashSet<String>()));
        }
        return completedWorkouts;
    }

    public void setWorkoutCompleted(Workout workout, boolean completed) {
        // Ids are kept as strings, so isWorkoutCompleted must build its key the same way with
        // String.valueOf.
        String workoutId = String.valueOf(workout.getWorkoutId());
        if (completed) {
            // Adding an id already present, or removing one that is absent, leaves the set
            // unchanged. The set is still saved either way.
            getCompletedWorkouts().add(workoutId);
        } else {
            getCompletedWorkouts().remove(workoutId);
        }
        saveWorkoutStates();
    }

    public boolean isWorkoutCompleted(Workout workout) {
        return getCompletedWorkouts().contains(String.valueOf(workout.getWorkoutId()));
    }

    public void saveWorkoutStates() {
        // putStringSet receives a fresh copy, so the in-memory set and the stored set are never
        // the same object.
        preferences.edit().putStringSet(KEY_COMPLETED_WORKOUTS, new HashSet<String>(getCompletedWorkouts())).commit();
    }

    public void markTutorialSeen() {
        setFlag(KEY_TUTORIAL_SEEN, true);
    }

    public boolean hasSeenTutorial() {
        return getFlag(KEY_TUTORIAL_SEEN);
    }

    public void acceptTerms() {
        setFlag(KEY_TERMS_ACCEPTED, true);
    }

    public boolean hasAcceptedTerms() {
        return getFlag(KEY_TERMS_ACCEPTED);
    }

    /**
     * Opens the bonus workout: the program's workout with week 0 and phase 0. Up finishes the
     * workout screen and returns to the caller.
     */
    public Intent createWorkoutIntent(Context context) {
        WorkoutDao workoutDao = getDaoSession().getWorkoutDao();
        // The raw clause from Workout.tcpWhereClause is combined with the week 0 and phase 0
        // tests. limit(1) keeps unique from failing when several rows match.
        Workout bonusWorkout = workoutDao.queryBuilder()
                .where(WorkoutDao.Properties.Week.eq(0),
                        WorkoutDao.Properties.Phase.eq(0),
                        new WhereCondition.StringCondition(Workout.tcpWhereClause()))
                .limit(1)
                .unique();

        Intent intent = new Intent(context, WorkoutActivity.class);
        // The id is unboxed with longValue, so the extra is stored as a primitive long.
        intent.putExtra(WorkoutActivity.WORKOUT_ID_EXTRA, bonusWorkout.getWorkoutId().longValue());
        intent.putExtra(WorkoutActivity.FINISH_ON_HOME_EXTRA, true);
        return intent;
    }
}
