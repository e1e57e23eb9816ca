/*
 * Runs one delivery level as a libGDX Screen. show installs the keyboard and touch handler, and
 * render then picks one of three modes each frame: the pause menu, a staged load that builds one
 * part of the level per few frames, or the level itself. The level first shows an intro message
 * until Enter is pressed. It then draws the truck, player, bars, kittens, dogs and HUD, checks
 * collisions, counts down sds.TruckArriveTimer and hands off to a LoseScreen or WinScreen. Score,
 * health and the timer live in static fields of sds, and pause, sound and key-binding flags live
 * in Global, so they outlast this screen.
 */
package com.ld53.game;

import Global.Global;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import entities.EvilDog;
import entities.Kitten;
import entities.PausePerson;
import entities.Player;

import java.util.Iterator;

import levelGen.DeliveryTruck;

import u.UsefulMethods;

public class GameScreen implements Screen {
	/**
	 * Supplies the shared batch and font for all drawing, and setScreen for switching to the
	 * restart, lose and win screens.
	 */
	final sds game;
	private Music levelMusic;
	private OrthographicCamera camera;
	private Viewport vport;
	private Player player;
	int currentFrame= 1, MAX_FRAMES = 5;
	
	/**
	 * World size for the FitViewport; the camera starts at half of it, (800, 450), which is also
	 * where the player is built.
	 */
	public int sw = 1600;
	public int sh = 900;
	
	/**
	 * Frames of random camera shake left while the player is dying; after 25 frames the camera
	 * stays wherever the shake left it.
	 */
	private int cameraMoveTimer = 25;
	private Array<EvilDog> evilDogs;
	private Array<Kitten> kittens;
	private PausePerson pausePerson;
	private DeliveryTruck deliveryTruck;
	private Sound enter;
	private Sound enter2;
	private Sound death;
	/**
	 * Frames left after health reaches zero; each such frame plays the death sound, and the lose
	 * screen follows once it reaches 0.
	 */
	private int isDeadTimer = 40;
	private boolean isEverythingLoaded;
	private String whatIsLoading;
	/**
	 * Frames to wait before the next loading step; each step resets it to DTSpd.
	 */
	private int delayTimer;
	private int DTSpd = 2;
	private boolean isLevelAdded, isPlayerAdded, isKittensAdded, isEvilDogsAdded;
	
	private Sound reverseSlide;
	private Sound click;
	private Sound click2;
	private Sound click3;
	private Sound click4;
	private Sound click5;
	private Sound click6;
	private Sound click7;
	private boolean evilDogLoop;
	private boolean kittenLoop;
	/**
	 * Set by Enter in show's key handler; until then render draws the intro text and the level
	 * does not run or count down.
	 */
	private boolean isMessageDelivered;

	public GameScreen(final sds game) {
		this.game = game;
		camera = new OrthographicCamera();
		vport = new FitViewport(sw, sh, this.camera);
		System.out.println("trying to create all the things!");
		levelMusic= Gdx.audio.newMusic(Gdx.files.internal("sfx/STORKMUSICNOT.ogg"));
		levelMusic.setLooping(true);
		//center the camera on the viewport
		camera.position.set(vport.getWorldWidth() / 2, vport.getWorldHeight() / 2, 0);
		// Reset on every new GameScreen, including the restart on Q.
		sds.Score = 0;
		reverseSlide= Gdx.audio.newSound(Gdx.files.internal("sfx/reverseSlide.ogg"));
		death= Gdx.audio.newSound(Gdx.files.internal("sfx/death.ogg"));
		click= Gdx.audio.newSound(Gdx.files.internal("sfx/click.ogg"));
		click2= Gdx.audio.newSound(Gdx.files.internal("sfx/click2.ogg"));
		click3= Gdx.audio.newSound(Gdx.files.internal("sfx/click3.ogg"));
		click4= Gdx.audio.newSound(Gdx.files.internal("sfx/click4.ogg"));
		click5= Gdx.audio.newSound(Gdx.files.internal("sfx/click5.ogg"));
		click6= Gdx.audio.newSound(Gdx.files.internal("sfx/click6.ogg"));
		click7= Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		pausePerson= new PausePerson(Gdx.graphics.getWidth()/2 - 210,Gdx.graphics.getHeight()-235f);
		enter= Gdx.audio.newSound(Gdx.files.internal("sfx/click7.ogg"));
		enter2= Gdx.audio.newSound(Gdx.files.internal("sfx/click8.ogg"));
		kittens = new Array<Kitten>();
		evilDogs= new Array<EvilDog>();
		// Tops up a low timer, so a value of 0 becomes 1000 frames, while any value of 1000 or
		// more is kept as it is.
		if (sds.TruckArriveTimer<1000) {
			sds.TruckArriveTimer+=1000;
		}
	}
	
	/**
	 * While dying, the camera shakes instead of following the player; otherwise it is centered on
	 * the player's rect, floored to whole pixels.
	 */
	public void update(float dt) {
		if (player.isDying) {
			if (cameraMoveTimer>0) {
				cameraMoveTimer--;
				UsefulMethods.MoveCameraAroundRandomly(camera);
			}
		}else {
			camera.position.x= (int)Math.floor(player.rect.x);
			camera.position.y= (int)Math.floor(player.rect.y);
			camera.update();
		}
	}
	
	public void show() {
		//start the playback of the background music
		//when the screen is shown
	    Gdx.input.setInputProcessor( new InputAdapter() {
	        @Override
	        public boolean keyDown(int keyCode) {
	        	if (keyCode==Keys.ESCAPE && Global.IsPaused==false) {
	        		if (Global.SetVolumeToZero==false) {
	        			enter.play(2);
	        		}
	        		Global.IsPaused=true;
	        	}
	        	else if (keyCode==Keys.ESCAPE && Global.IsPaused==true && Global.IsKeyBindings==true && Global.IsSetKey==true) {
	        		if (Global.SetVolumeToZero==false) {
	        			enter2.play(2);
	        		}
	        		Global.IsSetKey=false;
	        	}
	        	else if (keyCode==Keys.ESCAPE && Global.IsPaused==true && Global.IsKeyBindings==true) {
	        		if (Global.SetVolumeToZero==false) {
	        			enter2.play(2);
	        		}
	        		Global.IsKeyBindings=false;
	        		pausePerson.IsSwitchingToKeyBindings=true;
	        	}
	        	else if (keyCode==Keys.ESCAPE && Global.IsPaused==true) {
	        		if (Global.SetVolumeToZero==false) {
	        			enter2.play(2);
	        		}
	        		Global.IsPaused=false;
	        	}
	        	else if ((keyCode==Keys.ENTER || Gdx.input.isTouched()) && Global.IsPaused==false) {
	        		isMessageDelivered=true;
	        	}
	        	// Runs after the Escape chain, so an Escape that cancelled capture has already
	        	// cleared IsSetKey and is not stored; any other key pressed while capturing
	        	// becomes the binding.
	        	if (Global.IsSetKey) {
	        		Global.KeycodeSet=keyCode;
	        	}
	        	return true;
	        }
	        // While capturing inside the pause menu, a mouse button index is stored as the binding
	        // instead of a keycode.
	        public boolean touchDown (int x, int y, int pointer, int button) {
	        	if (Global.IsSetKey && Global.IsPaused) {
		        	Global.KeycodeSet = button;
	        	}
	            return true;
	        }
	    });
		levelMusic.setVolume(0.7f);
		// Music plays only if the player has not paused it in the menu.
		if (Global.IsMusicPaused==false) {
			levelMusic.play();
		}
	}
	/**
	 * The batch is begun before the mode is chosen; the loading and level branches end it
	 * themselves.
	 */
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		ScreenUtils.clear(0.1f, 0.5f, 0.1f, 1f);
		game.batch.setProjectionMatrix(camera.combined);
		game.batch.begin();
		if (Global.IsPaused==true) {
			ScreenUtils.clear(0, 0, 0, 1);
			// The pause menu is drawn around the window centre; once unpaused, update moves the
			// camera back onto the player.
			camera.position.y=0.5f*Gdx.graphics.getHeight();
			camera.position.x=0.5f*Gdx.graphics.getWidth();
			camera.update();
			pausePerson.RenderEntirePauseMenu(delta, game, game.font, levelMusic, camera);
		}
		// load one part of the level per step, waiting delayTimer frames between steps
		else if (isEverythingLoaded==false) {
			game.font.setColor(Color.GRAY);
			// Each text is drawn twice, two pixels apart in different shades, to give a shadow.
			game.font.draw(game.batch, "Loading: "+whatIsLoading, camera.position.x-800+420, camera.position.y + 450 -247);
			game.font.setColor(Color.DARK_GRAY);
			game.font.draw(game.batch, "Loading: "+whatIsLoading, camera.position.x-800+418, camera.position.y + 450 -245);
			// The else-if chain runs at most one step per frame, and each step sets delayTimer to
			// 2. Tracing it: level on frame 1, player on frame 3, kittens on frame 5 and dogs on
			// frame 7; frame 9 marks loading done.
			if (isLevelAdded==false && delayTimer<=0) {
				System.out.println("doing the level");
				whatIsLoading="leveling the entire world into a flat 2d plain actually there is no world you are in a void nothing exists";
				deliveryTruck= new DeliveryTruck(0,0);
				isLevelAdded=true;
				delayTimer=DTSpd;
			}
			else if (isPlayerAdded==false && delayTimer<=0) {
				System.out.println("doing the Player");
				whatIsLoading="Constructing player";
				player= new Player(800,450);
				delayTimer=DTSpd;
				isPlayerAdded=true;
				// This flag gates the kitten step below, so kittens are built only after the
				// player exists.
				kittenLoop=true;
			}
			else if (isKittensAdded==false && delayTimer<=0) {
				System.out.println("doing the Kittens");
				if (kittenLoop && delayTimer<=0) {
					whatIsLoading="Those Kittens meeeeeeeeeeeeeeeeeeeeeeows!";
					System.out.println("Kittens added (at least one!)");
					kittens= new Array<Kitten>();
					// The loop runs once, placing a single kitten at a random point with x in
					// 54..1550 and y in 42..814.
					for (int x=0; x<1;x++) {
						kittens.add(new Kitten(MathUtils.random(54,1550), MathUtils.random(42,814)));
						if (x+1==1) {
							isKittensAdded=true;
							// Gates the dog step, so dogs are built only after the kittens.
							evilDogLoop=true;
							delayTimer=DTSpd;
						}
					}
					isKittensAdded=true;
				}
			}
			else if (isEvilDogsAdded==false && delayTimer<=0) {
				System.out.println("doing the evilDogs");
				if (evilDogLoop && delayTimer<=0) {
					whatIsLoading="Those evilDogs, they descended from the rafters!";
					System.out.println("evilDogs added (at least one!)");
					evilDogs= new Array<EvilDog>();
					// As with kittens, one dog is placed in the same random range.
					for (int x=0; x<1;x++) {
						evilDogs.add(new EvilDog(MathUtils.random(54,1550), MathUtils.random(42,814)));
						if (x+1==1) {
							isEvilDogsAdded=true;
							delayTimer=DTSpd;
						}
					}
					isEvilDogsAdded=true;
				}
			}
			// Loading finishes only after the dog step and its two-frame delay have both passed.
			if(isEvilDogsAdded && delayTimer<=0) {
				System.out.println("now everything is done");
				isEverythingLoaded=true;
			}
			if (delayTimer>0) {
				delayTimer--;
			}
			game.batch.end();
		}
		else {
			if (isMessageDelivered) {
				//draw the delivery truck, then the player on top of it
				game.batch.draw(deliveryTruck.getTextureRegion(), 0, 0);
				game.batch.setColor(player.color);
				// The batch colour is set per entity to tint it. The player sprite is drawn 24
				// left and 4 below its rect.
				game.batch.draw(player.getFrame(delta,camera), player.rect.x-24, player.rect.y-4);
				
				game.batch.setColor(player.healthBar.color);
				// The health bar reads the shared sds health values, while the power bar reads the
				// player's own.
				player.healthBar.render(game, camera, delta,player.rect,sds.Health,sds.HealthMax);
				player.powerBar.render(game, camera, delta,player.rect,player.powerBarNumber,player.powerBarMax);
				for (int d=0;d<kittens.size;d++) {
					game.batch.setColor(kittens.get(d).color);
					kittens.get(d).render(game, player, delta);
				}
				for (int d=0;d<evilDogs.size;d++) {
					game.batch.setColor(evilDogs.get(d).color);
					evilDogs.get(d).render(game, camera, delta, player, kittens);
				}
				
				game.font.setColor(Color.WHITE);
				game.batch.setColor(Color.WHITE);
				game.font.getData().setScale(1);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Score: "+sds.Score, 12, 888);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "Score: "+sds.Score, 13, 889);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Delivery in: "+sds.TruckArriveTimer, Gdx.graphics.getWidth()/2-100, 888);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "Delivery in: "+sds.TruckArriveTimer, Gdx.graphics.getWidth()/2-100, 889);
				game.font.setColor(Color.MAGENTA);
				game.font.draw(game.batch, "# of Kittens: "+kittens.size, 1360, 884);
				// The kitten count turns red once three or fewer remain.
				if (kittens.size<=3) {
					game.font.setColor(Color.RED);
				}else {
					game.font.setColor(Color.WHITE);
				}
				game.font.draw(game.batch, "# of Kittens: "+kittens.size, 1361, 885);
				game.font.setColor(Color.BLACK);
				game.font.getData().setScale(1);
				// The batch is ended before collision checks and screen switches, which may
				// dispose resources.
				game.batch.end();
				checkPlayerCollisions(player);
				checkEvilDogCollisions(evilDogs);
				checkKittyCollisions(kittens);
				//keypresses
				if (Gdx.input.isKeyJustPressed(Keys.Q)) {
					System.out.println("\r\r\r\r\r\r\r");
					dispose();
					camera.position.y=0;
					camera.position.x=0;
					camera.update();
					game.setScreen(new GameScreen(game));
				}
				// Falling below y = -2000 zeroes the timer, so the end checks below act in this
				// same frame.
				if (player.rect.y<-2000) {
					sds.TruckArriveTimer=0;
				}
				// The end checks run in order. With the timer at zero, a dying player is eaten. At
				// zero health with the death frames used up, the player died. With no kittens
				// left, the level is lost. Zero health with frames remaining only counts down. If
				// the timer is out with kittens alive and the player not dying, the level is won.
				if (sds.TruckArriveTimer<=0 && kittens.size>0 && player.isDying) {
					camera.position.y=0;
					camera.position.x=0;
					camera.update();
					dispose();
					game.setScreen(new LoseScreen(game, "You got EATEN"));
					return;
				}
				if (sds.Health<=0 && isDeadTimer<=0) {
					camera.position.y=0;
					camera.position.x=0;
					camera.update();
					dispose();
					game.setScreen(new LoseScreen(game, "i'm sorry, but you died!"));
					return;
				}
				if (sds.TruckArriveTimer<=0 && kittens.size<=0) {
					camera.position.y=0;
					camera.position.x=0;
					camera.update();
					dispose();
					game.setScreen(new LoseScreen(game, "You let ALL the kittens die?"));
					return;
				}
				// With 40 frames of isDeadTimer, health at zero gives 40 frames of death sound
				// before the lose screen.
				if (sds.Health<=0 && isDeadTimer>0) {
					isDeadTimer--;
					death.play();
					player.isDying=true;
				}
				if (sds.TruckArriveTimer<=0 && kittens.size>0 && player.isDying==false) {
					camera.position.y=0;
					camera.position.x=0;
					camera.update();
					dispose();

					// The score is multiplied by the kittens saved, so 120 points with 2 kittens
					// becomes 240. The level is then stored as 1 and flushed to the preferences.
					sds.Score=sds.Score*kittens.size;
					Global.WhatLevel=1;
					sds.GameSettings.putInteger("whatLevel",1);
					sds.GameSettings.flush();

					if (Global.SetVolumeToZero==false) {
						reverseSlide.play();
					}
					game.setScreen(new WinScreen(game));
					
				}
				
				// The timer counts frames, and only in unpaused gameplay after the intro.
				if (sds.TruckArriveTimer>0) {
					sds.TruckArriveTimer--;
				}
				// The camera is moved after drawing, so it affects the next frame.
				update(delta);
			}
			else {
				game.batch.draw(deliveryTruck.getTextureRegion(), 0, 0);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "DELIVERY: :ONE: ", Gdx.graphics.getWidth()/2-150, 688);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "DELIVERY: :ONE: ", Gdx.graphics.getWidth()/2-150, 689);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "You got this, it's easy.", Gdx.graphics.getWidth()/2-150, 588);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "You got this, it's easy.", Gdx.graphics.getWidth()/2-150, 589);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Just make it to the next place with at least one critter alive.", Gdx.graphics.getWidth()/2-350, 548);
				game.font.setColor(Color.PURPLE);
				game.font.draw(game.batch, "Just make it to the next place with at least one critter alive.", Gdx.graphics.getWidth()/2-350, 549);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "oh                         ...                       don't die.", Gdx.graphics.getWidth()/2-375, 528);
				game.font.setColor(Color.RED);
				game.font.draw(game.batch, "oh                         ...                       don't die.", Gdx.graphics.getWidth()/2-375, 529);
				game.font.setColor(Color.WHITE);
				game.font.draw(game.batch, "Press Enter To start!", Gdx.graphics.getWidth()/2-150, 488);
				game.font.setColor(Color.ORANGE);
				game.font.draw(game.batch, "Press Enter To start!", Gdx.graphics.getWidth()/2-150, 489);
				game.batch.end();

			}
			
		}
	}
	
	public void checkPlayerCollisions(Player player) {
		
	}
	
	
	/**
	 * Three separate checks run for each dog. Touching a dog while not jumping, kicking or
	 * blocking costs one health and one point. The else branch re-arms canHit whenever that test
	 * fails, so continuous contact hits every other frame. Blocking gives 4 points and kicking
	 * 505, and each sets the dog dying so it scores once.
	 */
	public void checkEvilDogCollisions(Array<EvilDog> evilDogs) {
		Iterator<EvilDog> evilDogIterator= evilDogs.iterator();
		while(evilDogIterator.hasNext()) {
			EvilDog d =evilDogIterator.next();
			if (sds.Health>0 && d.rect.overlaps(player.rect) && player.isJumping==false && player.isKicking==false && player.isBlocked==false && d.canHit && d.isDying==false) {
				d.canHit=false;
				sds.Health--;
				if (Global.SetVolumeToZero==false) {
					player.playRandomHurtSound(6);
				}
				sds.Score--;
				// A dog that is not already eating and not fat adds a 100-point penalty, marks the
				// player dying and starts the dog eating.
				if (player.isDying==false && d.isEating==false && d.isFat==false) {
					sds.Score-=100;
					if (Global.SetVolumeToZero==false) {
						click.play();
					}
					player.isDying=true;
					d.isEating=true;
					d.isJumping=false;
				}
			}
			else {
				d.canHit=true;
			}
			if (sds.Health>0 && d.rect.overlaps(player.rect) && player.isBlocked==true && d.isDying==false) {
				if (Global.SetVolumeToZero==false) {
					player.playRandomHurtSound(6);
				}
				sds.Score+=4;
				d.isDying=true;
			}
			if (sds.Health>0 && d.rect.overlaps(player.rect) && player.isKicking==true && d.isDying==false) {
				if (Global.SetVolumeToZero==false) {
					player.playRandomHurtSound(6);
				}
				sds.Score+=505;
				d.isDying=true;
			}
		}
	}
	
	
	/**
	 * Each live kitten is tested against each dog. The first dog that is free, neither eating nor
	 * dead, and overlapping eats it: minus one point, the kitten dead and the dog eating. The
	 * kitten is then removed from the array by identity.
	 */
	public void checkKittyCollisions(Array<Kitten> kittens) {
		Iterator<Kitten> kittenIterator= kittens.iterator();
		while(kittenIterator.hasNext()) {
			Kitten k =kittenIterator.next();
			Iterator<EvilDog> evilDogIterator= evilDogs.iterator();
			while(evilDogIterator.hasNext()) {
				EvilDog e =evilDogIterator.next();
				if (k.rect.overlaps(e.rect) && k.isDead==false && e.isEating==false && e.isDead==false) {
					sds.Score--;
					if (Global.SetVolumeToZero==false) {
						click.play();
					}
					k.isDead=true;
					e.isEating=true;
					e.isJumping=false;
					kittens.removeValue(k, true);
				}
			}
		}
	}
	
	
	/**
	 * Picks 1 to numberOfSounds inclusive and plays the matching click; numbers above 6 play
	 * nothing.
	 */
	public void playRandomClickSound(int numberOfSounds) {
		int randomSound;
		randomSound= MathUtils.random(1,numberOfSounds);
		// If the volume is set to zero, no sound is played.
		if (Global.SetVolumeToZero==false) {
			if (randomSound==1) {
				click.play();
			}else if (randomSound==2) {
				click2.play();
			}else if (randomSound==3) {
				click4.play();
			}else if (randomSound==4) {
				click5.play();
			}else if (randomSound==5) {
				click6.play();
			}else if (randomSound==6) {
				click7.play();
			}
		}
		
	}
	
	
	/**
	 * Called by render before every screen switch to release these sounds, the music and the
	 * player.
	 */
	public void dispose() {
		// dispose of all the native resources
		enter.dispose();
		enter2.dispose();
		levelMusic.dispose();
		player.dispose();
		click.dispose();
		click2.dispose();
		click3.dispose();
		click4.dispose();
		click5.dispose();
		click6.dispose();
		click7.dispose();
		death.dispose();
	}
	
	/**
	 * Passing true recenters the camera on the world; in gameplay, update moves it back onto the
	 * player next frame.
	 */
	public void resize(int width, int height) {
		// resize the viewport whenever the window resizes
		vport.update(width, height,true);
	}
	
	
	public void pause() {
		
		
	}
	public void resume() {
		
		
	}
	public void hide() {
		
	}

}
