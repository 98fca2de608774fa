/*
 * Picks the banner, interstitial and rewarded IDs that applyProfile hands to
 * ServiceConfig.instance.configure. If the profile file exists, its bytes are read through
 * FileCodec and parsed by PROFILE_SERIALIZER, which binds the keys "a" to "d" to the four string
 * fields. A parsed profile supplies the three IDs. Without one, three built-in strings passed
 * through TimeUtils.decode are used instead. The fourth field is serialized but never passed to
 * configure.
 */
package app.profile;

import accessors.ValueAccessor;
import app.collect.FluentList;
import app.config.GameConfig;
import serializers.FieldListener;
import serializers.SerializerBase;
import com.badlogic.gdx.files.FileHandle;
import game.GameRuntime;
import game.TimeUtils;
import loader.NativeLoader;
import services.ServiceConfig;
import app.io.FileCodec;

public class ProfileData extends GameConfig {
    static {
        NativeLoader.init();
    }

    /**
     * Each ValueAccessor ties one short key to one field through a get and set pair, so the key,
     * not the field name, is what identifies a value in the parsed string.
     */
    public static final SerializerBase<ProfileData> PROFILE_SERIALIZER = new SerializerBase<ProfileData>(ProfileData.class) {
        @Override
        public void declareListeners(FluentList<FieldListener<ProfileData>> listeners) {
            listeners.add(new ValueAccessor<ProfileData>("a") {
                @Override
                public String get(ProfileData profileData) {
                    return profileData.bannerId;
                }

                @Override
                public void set(ProfileData profileData, String value) {
                    profileData.bannerId = value;
                }
            });
            listeners.add(new ValueAccessor<ProfileData>("b") {
                @Override
                public String get(ProfileData profileData) {
                    return profileData.interstitialId;
                }

                @Override
                public void set(ProfileData profileData, String value) {
                    profileData.interstitialId = value;
                }
            });
            listeners.add(new ValueAccessor<ProfileData>("c") {
                @Override
                public String get(ProfileData profileData) {
                    return profileData.rewardedId;
                }

                @Override
                public void set(ProfileData profileData, String value) {
                    profileData.rewardedId = value;
                }
            });
            listeners.add(new ValueAccessor<ProfileData>("d") {
                @Override
                public String get(ProfileData profileData) {
                    return profileData.fourth;
                }

                @Override
                public void set(ProfileData profileData, String value) {
                    profileData.fourth = value;
                }
            });
        }
    };
    public String bannerId;
    public String fourth;
    public String interstitialId;
    public String rewardedId;

    public static final void applyProfile() {
        ProfileData profileData;
        // The handle comes from GameRuntime.loadSoundFile, with a name produced by
        // TimeUtils.decode.
        FileHandle file = GameRuntime.loadSoundFile(TimeUtils.decode("{eu2/qspqfsujft", -1));
        if (file.exists()) {
            // The profile file is read through FileCodec and parsed as one string.
            profileData = PROFILE_SERIALIZER.readFromPath(new String(FileCodec.readBytes(file, 35)));
        } else {
            // A missing file leaves profileData null, which sends control to the built-in IDs
            // below.
            profileData = null;
        }
        // Only the object's presence is checked, so a parsed profile with null fields passes those
        // nulls to configure unchanged.
        if (profileData != null) {
            ServiceConfig.instance.configure(profileData.bannerId, profileData.interstitialId, profileData.rewardedId);
            // Returning here keeps the built-in IDs from overwriting the profile's IDs.
            return;
        }
        // Each of the three built-in strings is decoded with its own second argument to
        // TimeUtils.decode.
        String bannerId = TimeUtils.decode("^\\(\\kk(kp](.4/+-01+444/-0//*,+..,2.2,-", 5);
        String interstitialId = TimeUtils.decode("_])]ll)lq^)/50,.12,5550.100+1..0/105-3", 4);
        String rewardedId = TimeUtils.decode("`^*^mm*mr_*061-/23-6661/211,30--645...", 3);
        ServiceConfig.instance.configure(bannerId, interstitialId, rewardedId);
    }
}
