/*
 * Holds the saved player progress: arrow stock, volleys, gold, day count, enemy level, a
 * new-player flag and high score. It writes and reads these through libGDX Json under keys that
 * partly differ from the field names, such as arrows as numArrows and days as day. Defaults are 20
 * arrows, 1 volley and enemy level 1.
 */
package com.jalnetor.game;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class Profile implements Json.Serializable {

  public int isnew = 0;

  public int arrows = 20;
  public int fire = 0;
  public int barbed = 0;
  public int volleys = 1;
  
  public int gold = 0;
  public int days = 0;

  public int currentEnemy = 1;
  
  public int highscore = 0;

  /**
   * Writes all nine fields; read must use the same keys.
   */
  public void write (Json json) {
    
    json.writeValue("numArrows", arrows);
    json.writeValue("numFireArrows", fire);
    json.writeValue("numBarbedArrows", barbed);
    json.writeValue("numVolleys", volleys);

    json.writeValue("gold", gold);
    json.writeValue("day", days);
    json.writeValue("currentEnemy", currentEnemy);
    
    json.writeValue("isnew", isnew);
    
    json.writeValue("highscore", highscore);

  }
  
  /**
   * Each key is read as an Integer and unboxed into its int field; any exception thrown here is
   * caught by ProfileService.retrieveProfile, which replaces the profile with defaults.
   */
  public void read (Json json, JsonValue jsonData) {
    
    System.out.println("BEING READ");
    
    arrows = json.readValue("numArrows", Integer.class, jsonData);
    fire = json.readValue("numFireArrows", Integer.class, jsonData);
    barbed = json.readValue("numBarbedArrows", Integer.class, jsonData);
    volleys = json.readValue("numVolleys", Integer.class, jsonData);
    gold = json.readValue("gold", Integer.class, jsonData);  
    days = json.readValue("day", Integer.class, jsonData);
    currentEnemy = json.readValue("currentEnemy", Integer.class, jsonData);
              
    isnew = json.readValue("isnew", Integer.class, jsonData);
    
    highscore = json.readValue("highscore", Integer.class, jsonData);
  }
  
  /**
   * Restores the defaults, except that isnew becomes 1 instead of 0 and highscore is left
   * unchanged.
   */
  public void reset() {
    isnew = 1;
    arrows = 20;
    fire = 0;
    barbed = 0;
    volleys = 1;
    gold = 0;
    days = 0;
    currentEnemy = 1;
  }
}
