/*
 * Loads the profile once from a file in external storage holding Base64-encoded JSON and caches
 * it, so later calls return the same object. A missing or unreadable file yields a default
 * Profile, which is written back at once.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

public class ProfileService {

  /**
   * Path relative to the external storage root.
   */
  private static final String PROFILE_DATA_FILE = ".test/profile-bots-v1.json";
  
  private Profile profile;
  
  public Profile retrieveProfile() {
    
    if (profile != null) {
      return profile;
    }
    
    FileHandle profileDataFile = Gdx.files.external(PROFILE_DATA_FILE);
    Json json = new Json();
    
    if (profileDataFile.exists()) {
      try {
        profile = json.fromJson(Profile.class, Base64Coder.decodeString(profileDataFile.readString()));
      } catch(Exception x) {
        profile = new Profile();
        persist(profile);
      }
    } else {
      profile = new Profile();
      persist(profile);
    }
    
    return profile;
  }
  
  public void persist(Profile profile) {
    Json json = new Json();
    FileHandle profileDataFile = Gdx.files.external(PROFILE_DATA_FILE);
    // Encodes the JSON as Base64 and overwrites the file, since append is false.
    profileDataFile.writeString(Base64Coder.encodeString(json.toJson(profile)), false);
  }
  
  /**
   * Does nothing until retrieveProfile has loaded or created a profile.
   */
  public void persist() {
    if (profile != null) {
      persist(profile);
    }
  }
  
  
}
