/*
 * Owns a main and a button texture atlas and turns their named regions into sprites stored on
 * SpriteComponent objects. init and initByTexture fill a component from the main atlas and copy
 * position, size and scale onto it. initButton only sets the region, taken from the button atlas.
 * draw centers the sprite on the component's x and y, dispose frees both atlases, and undispose
 * loads them again.
 */
package com.jalnetor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class AtlasRenderer {

	TextureAtlas atlas;
	TextureAtlas buttonAtlas;
	
	public AtlasRenderer(String atlasFile, String buttonAtlasFile) 
	{
		atlas = new TextureAtlas(Gdx.files.internal(atlasFile), Gdx.files.internal(""));
		buttonAtlas = new TextureAtlas(Gdx.files.internal(buttonAtlasFile), Gdx.files.internal(""));
	}
	
	public void draw(SpriteBatch batch, SpriteComponent sprite)
	{
		// Centers on sprite.x: region width 64, scaleX 1 and x 100 give posX 68; the halving is
		// integer division, so width 65 also halves to 32.
		float posX = sprite.x - ((sprite.region.getRegionWidth()/2)*sprite.scaleX);
		float posY = sprite.y - ((sprite.region.getRegionHeight()/2)*sprite.scaleX);
		sprite.region.setX(posX);
		sprite.region.setY(posY);
		sprite.region.draw(batch);
	}
	
	public void initButton(SpriteComponent sprite)
	{
		sprite.region = buttonAtlas.createSprite(sprite.name); 
	}
	
	public void init(SpriteComponent sprite, int xpos, int ypos, int xscale, int yscale)
	{
		sprite.region = atlas.createSprite(sprite.name);
		sprite.x = xpos;
		sprite.y = ypos;
		sprite.width = (int) sprite.region.getWidth();
		sprite.height = (int) sprite.region.getHeight();
		sprite.scaleX = xscale;
		sprite.scaleY = yscale;
	}	
	
	public void initByTexture(SpriteComponent sprite, int xpos, int ypos, int xscale, int yscale)
	{
		sprite.region = atlas.createSprite(sprite.name);
		// The filter applies to the whole atlas page texture, so every sprite sharing that page is
		// also drawn with linear filtering.
		sprite.region.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		sprite.x = xpos;
		sprite.y = ypos;
		sprite.width = (int) sprite.region.getWidth();
		sprite.height = (int) sprite.region.getHeight();
		sprite.scaleX = xscale;
		sprite.scaleY = yscale;
	}
	
	public void dispose()
	{
		atlas.dispose();
		buttonAtlas.dispose();
	}

	public void undispose(String atlasFile, String buttonAtlasFile) {
		// Sprites created before dispose keep the old atlas textures and need init again to use
		// these new atlases.
		atlas = new TextureAtlas(Gdx.files.internal(atlasFile), Gdx.files.internal(""));
		buttonAtlas = new TextureAtlas(Gdx.files.internal(buttonAtlasFile), Gdx.files.internal(""));
	}
}
