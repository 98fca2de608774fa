/*
 * Callback contract that the games service calls back into over Binder: GamesServiceProxy writes a
 * GamesCallbacks object as a strong interface into requests such as registerCallbacks,
 * joinRoomSession and submitScore. GamesCallbacksStub maps each incoming transaction code to one
 * of these methods, unparceling the arguments in declared parameter order, and a concrete subclass
 * supplies the bodies. Most methods take a single DataHolder; the rest take an int code with a
 * String, Bundle or boolean, a Status, or several parcelables. Every method here has its own case
 * in the stub, so a method added here is never called remotely until the stub gets a case for it.
 */
package games.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

public abstract interface GamesCallbacks extends IInterface
{
  /**
   * Delivered by code 8010 with one string read from the parcel; onDeepLink (10002),
   * onSignInRequired (6001), onSignInPrompt (6002) and onSignInFailed (8009) use the same
   * one-string shape.
   */
  public abstract void onAccountNameChanged(String paramString)
    throws RemoteException;

  public abstract void onAchievementMetadataLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onAchievementUnlocked(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 5031: the stub reads the DataHolder first, then the String array with createStringArray;
   * the other Filtered callbacks (codes 5026 to 5030) share this layout.
   */
  public abstract void onAchievementsFiltered(DataHolder paramDataHolder, String[] paramArrayOfString)
    throws RemoteException;

  public abstract void onAchievementsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Takes a bare int from code 17002, as do onRoomStatus, onMatchStatus and onSignInStatus (19008
   * to 19010); the stub passes the int on as read, without checking its range.
   */
  public abstract void onAuthStatus(int paramInt)
    throws RemoteException;

  public abstract void onCategoriesLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onConnectionChanged(int paramInt)
    throws RemoteException;

  public abstract void onContentsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onCurrentPlayerLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onDeepLink(String paramString)
    throws RemoteException;

  public abstract void onEventUpdated(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onEventsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onFriendsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onGameDescriptionLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onGameDetailsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onGameInstanceLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onGameInstancesLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onGameLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onGamesFiltered(DataHolder paramDataHolder, String[] paramArrayOfString)
    throws RemoteException;

  /**
   * Code 12012 reads the int before the string; onInvitationRemoved (5003), onInvitationStatus
   * (8007), onRoomError (5001) and onRoomJoinStatus (5020) use the same int-then-string order.
   */
  public abstract void onInvitationReceivedStatus(int paramInt, String paramString)
    throws RemoteException;

  public abstract void onInvitationRemoved(int paramInt, String paramString)
    throws RemoteException;

  public abstract void onInvitationStatus(int paramInt, String paramString)
    throws RemoteException;

  public abstract void onInvitationsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onInvitationsUpdated(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onLeaderboardLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onLeaderboardMetadataLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onLeaderboardScoresLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onLeaderboardsFiltered(DataHolder paramDataHolder, String[] paramArrayOfString)
    throws RemoteException;

  public abstract void onMatchDataLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onMatchResultLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onMatchStatus(int paramInt)
    throws RemoteException;

  public abstract void onMatchesLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onMatchesLoadedForInvite(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onMatchesUpdated(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 10005: an int followed by a Bundle unparceled through Bundle.CREATOR;
   * onPlayerSettingsChanged (11001), onPlayerSettingsUpdated (12015), onRoomConnectingStatus
   * (20020) and onRoomStatusDetails (8002) carry the same pair.
   */
  public abstract void onMultiplayerStatus(int paramInt, Bundle paramBundle)
    throws RemoteException;

  public abstract void onNotificationsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onPlayerCollectionLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onPlayerSearchResult(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onPlayerSettingsChanged(int paramInt, Bundle paramBundle)
    throws RemoteException;

  public abstract void onPlayerSettingsUpdated(int paramInt, Bundle paramBundle)
    throws RemoteException;

  public abstract void onPlayerStatus(int paramInt)
    throws RemoteException;

  public abstract void onPlayerUpdate(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onPlayersFiltered(DataHolder paramDataHolder, String[] paramArrayOfString)
    throws RemoteException;

  public abstract void onPlayersLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onProfileLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onQuestAccepted(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onQuestsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onQuestsUpdated(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 5032 carries a RealTimeMessage parcelable rather than a DataHolder, built with
   * RealTimeMessage.CREATOR.
   */
  public abstract void onRealTimeMessage(RealTimeMessage paramRealTimeMessage)
    throws RemoteException;

  public abstract void onRequestsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onRoomAutoMatching(int paramInt)
    throws RemoteException;

  public abstract void onRoomConnectingStatus(int paramInt, Bundle paramBundle)
    throws RemoteException;

  public abstract void onRoomCreated(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 5005 carries two DataHolders back to back; the stub reads the first argument before the
   * second, so their order on the wire is the parameter order.
   */
  public abstract void onRoomDataLoaded(DataHolder paramDataHolder1, DataHolder paramDataHolder2)
    throws RemoteException;

  public abstract void onRoomDisconnected(int paramInt)
    throws RemoteException;

  public abstract void onRoomError(int paramInt, String paramString)
    throws RemoteException;

  public abstract void onRoomInvitationsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onRoomJoinStatus(int paramInt, String paramString)
    throws RemoteException;

  public abstract void onRoomLeft(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onRoomLeftStatus(int paramInt)
    throws RemoteException;

  /**
   * Code 5034 reads an int, a string, then a boolean decoded by ParcelUtils.createBoolean.
   */
  public abstract void onRoomMessageStatus(int paramInt, String paramString, boolean paramBoolean)
    throws RemoteException;

  public abstract void onRoomPeerStatus(int paramInt)
    throws RemoteException;

  /**
   * Code 5033 reads two ints and then a string, so the first int written by the sender lands in
   * paramInt1.
   */
  public abstract void onRoomProgress(int paramInt1, int paramInt2, String paramString)
    throws RemoteException;

  public abstract void onRoomReset(int paramInt)
    throws RemoteException;

  /**
   * Code 19002: an int followed by a boolean from ParcelUtils.createBoolean.
   */
  public abstract void onRoomSettingChanged(int paramInt, boolean paramBoolean)
    throws RemoteException;

  public abstract void onRoomStatus(int paramInt)
    throws RemoteException;

  public abstract void onRoomStatusDetails(int paramInt, Bundle paramBundle)
    throws RemoteException;

  public abstract void onRoomUpdated(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onRoomsFiltered(DataHolder paramDataHolder, String[] paramArrayOfString)
    throws RemoteException;

  public abstract void onRoomsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onScoreLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onScoresFiltered(DataHolder paramDataHolder, String[] paramArrayOfString)
    throws RemoteException;

  public abstract void onSessionsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onSignInFailed(String paramString)
    throws RemoteException;

  public abstract void onSignInPrompt(String paramString)
    throws RemoteException;

  public abstract void onSignInRequired(String paramString)
    throws RemoteException;

  public abstract void onSignInStatus(int paramInt)
    throws RemoteException;

  /**
   * Code 5016 has no arguments; the stub reads nothing from the parcel before calling it.
   */
  public abstract void onSignedOut()
    throws RemoteException;

  public abstract void onSnapshotCommitted(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onSnapshotMetadataLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 12004: a DataHolder followed by a Contents parcelable.
   */
  public abstract void onSnapshotOpened(DataHolder paramDataHolder, Contents paramContents)
    throws RemoteException;

  public abstract void onSnapshotResolved(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 12017 reads a DataHolder, a string and then three Contents parcelables in that order; the
   * three Contents are told apart only by position, so the first one read becomes paramContents1.
   */
  public abstract void onSnapshotSaved(DataHolder paramDataHolder, String paramString, Contents paramContents1, Contents paramContents2, Contents paramContents3)
    throws RemoteException;

  /**
   * Code 14001 is the only callback taking an array of DataHolders, read with
   * Parcel.createTypedArray instead of a single createParcelable call.
   */
  public abstract void onSnapshotsBatchLoaded(DataHolder[] paramArrayOfDataHolder)
    throws RemoteException;

  public abstract void onSnapshotsLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 20012 delivers a Status parcelable instead of a DataHolder.
   */
  public abstract void onStatusResult(Status paramStatus)
    throws RemoteException;

  public abstract void onTurnBasedMatchLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onTurnBasedMatchUpdated(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onTurnBasedMatchesLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  /**
   * Code 19001: an int followed by a VideoCapabilities parcelable.
   */
  public abstract void onVideoCapabilities(int paramInt, VideoCapabilities paramVideoCapabilities)
    throws RemoteException;

  public abstract void onVideoListLoaded(DataHolder paramDataHolder)
    throws RemoteException;

  public abstract void onVideosLoaded(DataHolder paramDataHolder)
    throws RemoteException;
}
