/*
 * Receiving side of the GamesCallbacks contract over Binder. The constructor hands the
 * IGamesCallbacks descriptor to ParcelableStub, and dispatchTransaction, an override of the base
 * class hook, switches on the transaction code, unparcels the arguments in the order the sender
 * wrote them and calls the matching abstract callback, which a subclass implements. After a
 * handled callback returns, the reply gets only the no-exception marker, since no callback returns
 * a value. The stub holds no fields of its own.
 */
package games.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.video.VideoCapabilities;

import d9.ParcelUtils;
import d9.ParcelableStub;

/**
 * Stays abstract: it implements only dispatch and leaves every GamesCallbacks method to
 * subclasses.
 */
public abstract class GamesCallbacksStub extends ParcelableStub
    implements GamesCallbacks
{
  public GamesCallbacksStub()
  {
    // Descriptor handed to ParcelableStub for this interface; GamesClientStub and
    // GamesServiceProxy pass their own, distinct descriptors.
    super("com.google.android.gms.games.internal.IGamesCallbacks");
  }

  // Routes each incoming transaction code to its callback; unknown codes are not handled.
  @Override
  public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags)
    throws RemoteException
  {
    // Codes belong to this descriptor only: 5001 here means onRoomError, while GamesServiceProxy
    // sends 5001 for setSessionId on the service interface. Case order has no effect on dispatch,
    // and Java rejects a duplicate case label, so a new callback needs a code not used below.
    switch (code)
    {
    default:
      // Unhandled codes return false before writeNoException, leaving the reply untouched.
      return false;
    case 5001:
      onRoomError(data.readInt(), data.readString());
      break;
    case 5002:
      onGameInstanceLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5003:
      onInvitationRemoved(data.readInt(), data.readString());
      break;
    case 5004:
      onProfileLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5005:
      // Both DataHolders come from the same parcel in sequence, so the first createParcelable call
      // fills the first argument.
      onRoomDataLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), (DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5006:
      onSessionsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5007:
      onAchievementsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5008:
      onPlayerSearchResult((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5009:
      onCurrentPlayerLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5010:
      onRoomUpdated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5011:
      onScoreLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5016:
      onSignedOut();
      break;
    case 5017:
      onRoomCreated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5018:
      onPlayersLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5019:
      onCategoriesLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5020:
      onRoomJoinStatus(data.readInt(), data.readString());
      break;
    case 5021:
      onRoomsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5022:
      onLeaderboardLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5023:
      onAchievementMetadataLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5024:
      onLeaderboardMetadataLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5025:
      onVideosLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5026:
      // Filtered results read the DataHolder first and then a String array with createStringArray;
      // codes 5027 to 5031 follow the same layout.
      onPlayersFiltered((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
      break;
    case 5027:
      onRoomsFiltered((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
      break;
    case 5028:
      onLeaderboardsFiltered((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
      break;
    case 5029:
      onScoresFiltered((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
      break;
    case 5030:
      onGamesFiltered((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
      break;
    case 5031:
      onAchievementsFiltered((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.createStringArray());
      break;
    case 5032:
      // Built with RealTimeMessage.CREATOR rather than DataHolder.CREATOR; the creator passed must
      // match the type the sender wrote.
      onRealTimeMessage((RealTimeMessage)ParcelUtils.createParcelable(data, RealTimeMessage.CREATOR));
      break;
    case 5033:
      // Java evaluates arguments left to right, so the first readInt becomes the first int
      // parameter, the second readInt the second, and the string is read last.
      onRoomProgress(data.readInt(), data.readInt(), data.readString());
      break;
    case 5034:
      // The boolean is decoded by ParcelUtils.createBoolean after the int and the string.
      onRoomMessageStatus(data.readInt(), data.readString(), ParcelUtils.createBoolean(data));
      break;
    case 5035:
      onTurnBasedMatchLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5036:
      onRoomReset(data.readInt());
      break;
    case 5037:
      onQuestAccepted((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5038:
      onAchievementUnlocked((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5039:
      onMatchResultLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 5040:
      onRoomDisconnected(data.readInt());
      break;
    case 9001:
      onGameLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 11001:
      // Bundle arguments go through the same createParcelable helper, with Bundle.CREATOR.
      onPlayerSettingsChanged(data.readInt(), (Bundle)ParcelUtils.createParcelable(data, Bundle.CREATOR));
      break;
    case 12001:
      onEventsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 14001:
      // The only typed-array read: createTypedArray builds a DataHolder[] directly from the
      // parcel.
      onSnapshotsBatchLoaded(data.createTypedArray(DataHolder.CREATOR));
      break;
    case 15001:
      onSnapshotMetadataLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 17002:
      onAuthStatus(data.readInt());
      break;
    case 19008:
      onRoomStatus(data.readInt());
      break;
    case 19009:
      onMatchStatus(data.readInt());
      break;
    case 19010:
      onSignInStatus(data.readInt());
      break;
    case 20001:
      onGameInstancesLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20002:
      onQuestsUpdated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20003:
      onRoomLeft((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20004:
      onVideoListLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20005:
      onPlayerUpdate((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20006:
      onLeaderboardScoresLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20007:
      onFriendsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20008:
      onSnapshotResolved((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20009:
      onSnapshotsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 20012:
      // Status is unparceled with Status.CREATOR.
      onStatusResult((Status)ParcelUtils.createParcelable(data, Status.CREATOR));
      break;
    case 20019:
      onConnectionChanged(data.readInt());
      break;
    case 20020:
      onRoomConnectingStatus(data.readInt(), (Bundle)ParcelUtils.createParcelable(data, Bundle.CREATOR));
      break;
    case 23001:
      onRoomPeerStatus(data.readInt());
      break;
    case 23002:
      onPlayerStatus(data.readInt());
      break;
    case 23003:
      onRoomAutoMatching(data.readInt());
      break;
    // Cases from here on drop below 23003 again; label order in a switch has no effect, only
    // uniqueness matters.
    case 6001:
      onSignInRequired(data.readString());
      break;
    case 6002:
      onSignInPrompt(data.readString());
      break;
    case 8001:
      onInvitationsUpdated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 8002:
      onRoomStatusDetails(data.readInt(), (Bundle)ParcelUtils.createParcelable(data, Bundle.CREATOR));
      break;
    case 8003:
      onMatchesLoadedForInvite((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 8004:
      onMatchesLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 8005:
      onTurnBasedMatchesLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 8006:
      onInvitationsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 8007:
      onInvitationStatus(data.readInt(), data.readString());
      break;
    case 8008:
      onEventUpdated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 8009:
      onSignInFailed(data.readString());
      break;
    case 8010:
      onAccountNameChanged(data.readString());
      break;
    case 10001:
      onPlayerCollectionLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 10002:
      onDeepLink(data.readString());
      break;
    case 10003:
      onRoomInvitationsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 10004:
      onNotificationsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 10005:
      onMultiplayerStatus(data.readInt(), (Bundle)ParcelUtils.createParcelable(data, Bundle.CREATOR));
      break;
    case 10006:
      onTurnBasedMatchUpdated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12004:
      // Snapshot opening carries a DataHolder and then a Contents object.
      onSnapshotOpened((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), (Contents)ParcelUtils.createParcelable(data, Contents.CREATOR));
      break;
    case 12005:
      onSnapshotCommitted((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12006:
      onContentsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12007:
      onRequestsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12008:
      onMatchesUpdated((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12011:
      onQuestsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12012:
      onInvitationReceivedStatus(data.readInt(), data.readString());
      break;
    case 12014:
      onMatchDataLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12015:
      onPlayerSettingsUpdated(data.readInt(), (Bundle)ParcelUtils.createParcelable(data, Bundle.CREATOR));
      break;
    case 12016:
      onGameDescriptionLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 12017:
      // Five reads in a fixed order: DataHolder, string, then three Contents; left-to-right
      // evaluation maps them onto the parameters one by one.
      onSnapshotSaved((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR), data.readString(), (Contents)ParcelUtils.createParcelable(data, Contents.CREATOR), (Contents)ParcelUtils.createParcelable(data, Contents.CREATOR), (Contents)ParcelUtils.createParcelable(data, Contents.CREATOR));
      break;
    case 13001:
      onGameDetailsLoaded((DataHolder)ParcelUtils.createParcelable(data, DataHolder.CREATOR));
      break;
    case 13002:
      onRoomLeftStatus(data.readInt());
      break;
    case 19001:
      // An int followed by a VideoCapabilities parcelable.
      onVideoCapabilities(data.readInt(), (VideoCapabilities)ParcelUtils.createParcelable(data, VideoCapabilities.CREATOR));
      break;
    case 19002:
      // An int, then a boolean through ParcelUtils.createBoolean.
      onRoomSettingChanged(data.readInt(), ParcelUtils.createBoolean(data));
      break;
    }
    // Reached only after a handled callback returns normally; if the callback throws, this line is
    // skipped and the exception leaves dispatchTransaction, so the reply never gets the
    // no-exception marker.
    reply.writeNoException();
    // True reports the code as handled; nothing beyond the no-exception marker is written, since
    // every callback returns void.
    return true;
  }
}
