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
 * Receiving end of the callback interface: each incoming transaction becomes one call on
 * GamesCallbacks, with the bodies left to subclasses. The transaction codes and the order in which
 * each case reads its arguments are the wire contract with the sender, so neither may change on
 * one side alone.
 */
public abstract class GamesCallbacksStub extends ParcelableStub
    implements GamesCallbacks
{
  public GamesCallbacksStub()
  {
    // This descriptor identifies the interface on the wire and must equal, character for
    // character, the one the sender writes. Renaming the Java package does not change it.
    super("com.google.android.gms.games.internal.IGamesCallbacks");
  }

  // Routes each incoming transaction code to its callback; unknown codes are not handled.
  @Override
  public final boolean dispatchTransaction(int paramInt1, Parcel paramParcel1, Parcel paramParcel2, int paramInt2)
    throws RemoteException
  {
    // The flags argument is never consulted. Cases are grouped by code range rather than sorted,
    // so a new code must be checked against every label. Java rejects a duplicate label at compile
    // time.
    switch (paramInt1)
    {
    // The reply stays untouched here, so no exception header is written for codes this stub does
    // not recognise.
    default:
      return false;
    case 5001:
      onRoomError(paramParcel1.readInt(), paramParcel1.readString());
      break;
    case 5002:
      onGameInstanceLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5003:
      onInvitationRemoved(paramParcel1.readInt(), paramParcel1.readString());
      break;
    case 5004:
      onProfileLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5005:
      // Java evaluates arguments left to right, so the first holder on the wire becomes the first
      // parameter. Swapping the two reads swaps their meaning.
      onRoomDataLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), (DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5006:
      onSessionsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5007:
      onAchievementsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5008:
      onPlayerSearchResult((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5009:
      onCurrentPlayerLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5010:
      onRoomUpdated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5011:
      onScoreLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5016:
      // No payload is read for this code.
      onSignedOut();
      break;
    case 5017:
      onRoomCreated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5018:
      onPlayersLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5019:
      onCategoriesLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5020:
      onRoomJoinStatus(paramParcel1.readInt(), paramParcel1.readString());
      break;
    case 5021:
      onRoomsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5022:
      onLeaderboardLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5023:
      onAchievementMetadataLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5024:
      onLeaderboardMetadataLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5025:
      onVideosLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5026:
      // The holder comes before the string array. createStringArray yields null when the sender
      // wrote a null array, so the callback must accept a null filter list.
      onPlayersFiltered((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.createStringArray());
      break;
    case 5027:
      onRoomsFiltered((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.createStringArray());
      break;
    case 5028:
      onLeaderboardsFiltered((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.createStringArray());
      break;
    case 5029:
      onScoresFiltered((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.createStringArray());
      break;
    case 5030:
      onGamesFiltered((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.createStringArray());
      break;
    case 5031:
      onAchievementsFiltered((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.createStringArray());
      break;
    case 5032:
      onRealTimeMessage((RealTimeMessage)ParcelUtils.createParcelable(paramParcel1, RealTimeMessage.CREATOR));
      break;
    case 5033:
      // Two ints are read, then the string. The first int on the wire becomes the first parameter.
      onRoomProgress(paramParcel1.readInt(), paramParcel1.readInt(), paramParcel1.readString());
      break;
    case 5034:
      // The boolean is the last value. It is read through ParcelUtils rather than directly from
      // the Parcel, so the sender must encode it the matching way.
      onRoomMessageStatus(paramParcel1.readInt(), paramParcel1.readString(), ParcelUtils.createBoolean(paramParcel1));
      break;
    case 5035:
      onTurnBasedMatchLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5036:
      onRoomReset(paramParcel1.readInt());
      break;
    case 5037:
      onQuestAccepted((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5038:
      onAchievementUnlocked((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5039:
      onMatchResultLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 5040:
      onRoomDisconnected(paramParcel1.readInt());
      break;
    case 9001:
      onGameLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 11001:
      // The int precedes the Bundle; the same layout is used by 8002, 10005, 12015 and 20020.
      onPlayerSettingsChanged(paramParcel1.readInt(), (Bundle)ParcelUtils.createParcelable(paramParcel1, Bundle.CREATOR));
      break;
    case 12001:
      onEventsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 14001:
      // Unlike every other holder case, this one reads a typed array of holders. The sender must
      // write an array, not a single holder.
      onSnapshotsBatchLoaded(paramParcel1.createTypedArray(DataHolder.CREATOR));
      break;
    case 15001:
      onSnapshotMetadataLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 17002:
      onAuthStatus(paramParcel1.readInt());
      break;
    case 19008:
      onRoomStatus(paramParcel1.readInt());
      break;
    case 19009:
      onMatchStatus(paramParcel1.readInt());
      break;
    case 19010:
      onSignInStatus(paramParcel1.readInt());
      break;
    case 20001:
      onGameInstancesLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20002:
      onQuestsUpdated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20003:
      onRoomLeft((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20004:
      onVideoListLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20005:
      onPlayerUpdate((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20006:
      onLeaderboardScoresLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20007:
      onFriendsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20008:
      onSnapshotResolved((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20009:
      onSnapshotsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 20012:
      onStatusResult((Status)ParcelUtils.createParcelable(paramParcel1, Status.CREATOR));
      break;
    case 20019:
      onConnectionChanged(paramParcel1.readInt());
      break;
    case 20020:
      onRoomConnectingStatus(paramParcel1.readInt(), (Bundle)ParcelUtils.createParcelable(paramParcel1, Bundle.CREATOR));
      break;
    case 23001:
      onRoomPeerStatus(paramParcel1.readInt());
      break;
    case 23002:
      onPlayerStatus(paramParcel1.readInt());
      break;
    case 23003:
      onRoomAutoMatching(paramParcel1.readInt());
      break;
    case 6001:
      onSignInRequired(paramParcel1.readString());
      break;
    case 6002:
      onSignInPrompt(paramParcel1.readString());
      break;
    case 8001:
      onInvitationsUpdated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 8002:
      onRoomStatusDetails(paramParcel1.readInt(), (Bundle)ParcelUtils.createParcelable(paramParcel1, Bundle.CREATOR));
      break;
    case 8003:
      onMatchesLoadedForInvite((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 8004:
      onMatchesLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 8005:
      onTurnBasedMatchesLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 8006:
      onInvitationsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 8007:
      onInvitationStatus(paramParcel1.readInt(), paramParcel1.readString());
      break;
    case 8008:
      onEventUpdated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 8009:
      onSignInFailed(paramParcel1.readString());
      break;
    case 8010:
      onAccountNameChanged(paramParcel1.readString());
      break;
    case 10001:
      onPlayerCollectionLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 10002:
      onDeepLink(paramParcel1.readString());
      break;
    case 10003:
      onRoomInvitationsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 10004:
      onNotificationsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 10005:
      onMultiplayerStatus(paramParcel1.readInt(), (Bundle)ParcelUtils.createParcelable(paramParcel1, Bundle.CREATOR));
      break;
    case 10006:
      onTurnBasedMatchUpdated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12004:
      // Holder first, then one Contents.
      onSnapshotOpened((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), (Contents)ParcelUtils.createParcelable(paramParcel1, Contents.CREATOR));
      break;
    case 12005:
      onSnapshotCommitted((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12006:
      onContentsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12007:
      onRequestsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12008:
      onMatchesUpdated((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12011:
      onQuestsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12012:
      onInvitationReceivedStatus(paramParcel1.readInt(), paramParcel1.readString());
      break;
    case 12014:
      onMatchDataLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12015:
      onPlayerSettingsUpdated(paramParcel1.readInt(), (Bundle)ParcelUtils.createParcelable(paramParcel1, Bundle.CREATOR));
      break;
    case 12016:
      onGameDescriptionLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 12017:
      // Five values in fixed order: holder, string, then three Contents. The three Contents share
      // a type, so only their position tells them apart.
      onSnapshotSaved((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR), paramParcel1.readString(), (Contents)ParcelUtils.createParcelable(paramParcel1, Contents.CREATOR), (Contents)ParcelUtils.createParcelable(paramParcel1, Contents.CREATOR), (Contents)ParcelUtils.createParcelable(paramParcel1, Contents.CREATOR));
      break;
    case 13001:
      onGameDetailsLoaded((DataHolder)ParcelUtils.createParcelable(paramParcel1, DataHolder.CREATOR));
      break;
    case 13002:
      onRoomLeftStatus(paramParcel1.readInt());
      break;
    case 19001:
      onVideoCapabilities(paramParcel1.readInt(), (VideoCapabilities)ParcelUtils.createParcelable(paramParcel1, VideoCapabilities.CREATOR));
      break;
    case 19002:
      onRoomSettingChanged(paramParcel1.readInt(), ParcelUtils.createBoolean(paramParcel1));
      break;
    }
    // Reached only when a case matched and its callback returned without throwing. The reply then
    // starts with an empty exception header, which the caller reads before anything else.
    paramParcel2.writeNoException();
    return true;
  }
}
