/*
 * Creates the window's Swing actions and registers each one on the MainFrame under an I18N or
 * I18NCommon key, all inside the constructor. Every action is a private inner AAction subclass
 * that keeps its target, either the MainFrame or the FlashCardPanel, and forwards actionPerformed
 * to one method on it. Window-level actions (about, colour, exit, home, licence, sound, print) are
 * built with the frame; card navigation and playback actions are built with the panel. Three extra
 * icons are loaded from the classpath when the class loads; the rest come from
 * Common.Swing.ActionFactory.
 */
package ixteVel.Client;

import Common.I18NCommon;
import Common.Swing.AAction;
import Common.Swing.DefaultActionContainer;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import javax.swing.ImageIcon;

import ixteVel.Client.Swing.FlashCardPanel;
import ixteVel.Client.Swing.MainFrame;

/**
 * The actions built here are stored on the MainFrame through its setAction method, not kept as
 * fields of this object.
 */
public class ActionFactory extends DefaultActionContainer
{

	/**
	 * The leading slash makes Class.getResource resolve these names from the classpath root rather
	 * than from this class's package directory.
	 */
	private static final String GLASSES_ICON_NAME = "/find24.gif";
	private static final String TAB_ICON_NAME = "/tab.png";
	private static final String ADD_ICON_NAME = "/add24.gif";
	
	
	 /**
	  * @uml.property  name="gLASSES_ICON_BIG"
	  */
	private static ImageIcon GLASSES_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(GLASSES_ICON_NAME));

	
	 /**
	  * @uml.property  name="tAB_ICON_BIG"
	  */
	public static ImageIcon TAB_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(TAB_ICON_NAME));

	 /**
	  * @uml.property  name="aDD_ICON_BIG"
	  */
	public static ImageIcon ADD_ICON_BIG = new ImageIcon(ActionFactory.class.getResource(ADD_ICON_NAME));

	 /**
	  * @uml.property  name="parent"
	  * @uml.associationEnd  
	  */
	private MainFrame parent;
	
	 /**
	  * @uml.property  name="flashCardPanel"
	  * @uml.associationEnd  
	  */
	private FlashCardPanel flashCardPanel;
	
	 /**
	  * @uml.property  name="logger"
	  */
	 public static Logger logger = Logger.getLogger(ActionFactory.class.toString());

	
	/**
	 * mainFrame must be non-null because every registration below calls it; flashCardPanel is only
	 * handed to the panel actions and is not used until one of them fires.
	 */
	public ActionFactory(MainFrame mainFrame, FlashCardPanel flashCardPanel)
	{
		parent = mainFrame;
		this.flashCardPanel = flashCardPanel;
		
		parent.setAction(I18NCommon.ABOUT, new About(parent, Common.Swing.ActionFactory.ABOUT_ICON_BIG));
		parent.setAction(I18NCommon.COLOR, new NewColor(parent, Common.Swing.ActionFactory.COLOR_ICON_BIG));
		parent.setAction(I18NCommon.EXIT, new Quit(parent, Common.Swing.ActionFactory.QUIT_ICON_BIG));
		parent.setAction(I18NCommon.HOME, new Home(parent, Common.Swing.ActionFactory.HOME_ICON_BIG));
		parent.setAction(I18NCommon.LICENCE, new Licence(parent, Common.Swing.ActionFactory.LICENCE_ICON_BIG));
		
		// Sound asks the frame for its sound object during this constructor, so the frame must
		// already be able to supply it when the factory is built.
		parent.setAction(I18N.SOUND, new Sound(parent, Common.Swing.ActionFactory.SOUND_ICON_BIG));
		
		parent.setAction(I18NCommon.PRINT, new Print(parent, Common.Swing.ActionFactory.PRINT_ICON_BIG));
		// Print is registered but starts disabled, so it cannot fire until other code enables it
		// through the same key.
		parent.enableAction(I18NCommon.PRINT, false);
		
		// View and ViewMeaning share the glasses icon; they differ only in their keys and in the
		// panel method each one calls.
		parent.setAction(I18N.VIEW, new View(flashCardPanel, GLASSES_ICON_BIG));
		parent.setAction(I18N.PLAY, new Play(flashCardPanel, Common.Swing.ActionFactory.PLAY_ICON_BIG));
		
		parent.setAction(I18N.STOP, new Stop(flashCardPanel, Common.Swing.ActionFactory.STOP_ICON_BIG));
		parent.setAction(I18N.RESET, new Reset(flashCardPanel, Common.Swing.ActionFactory.RESET_ICON_BIG));
		parent.setAction(I18N.VIEW_MEANING, new ViewMeaning(flashCardPanel, GLASSES_ICON_BIG));
		
		// Next and Previous use the shared I18NCommon keys, while First and Last below use the
		// client's I18N keys.
		parent.setAction(I18NCommon.NEXT, new Next(flashCardPanel, Common.Swing.ActionFactory.RIGHT_ICON_BIG));
		parent.setAction(I18NCommon.PREVIOUS, new Previous(flashCardPanel, Common.Swing.ActionFactory.LEFT_ICON_BIG));

		parent.setAction(I18N.FIRST, new First(flashCardPanel, Common.Swing.ActionFactory.FIRST_ICON_BIG));
		parent.setAction(I18N.LAST, new Last(flashCardPanel, Common.Swing.ActionFactory.LAST_ICON_BIG));
	}
	
	/**
	 * Every inner action has this shape: the super call receives the action's key and icon, a
	 * field holds the target, and actionPerformed makes one call on that target and ignores the
	 * event.
	 */
	private class About extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		MainFrame parent;
		
		About(MainFrame parent, ImageIcon imageIcon)
		 {
			super(I18NCommon.ABOUT, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.showAbout();
		 }
	 }

	private class Stop extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		Stop(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.STOP, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.stop();
		 }
	 }
	
	private class Play extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		Play(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.PLAY, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			// Play calls the panel's playSeveralTime; the separate Sound action plays the sound
			// once.
			parent.playSeveralTime();
		 }
	 }	
	
	private class Reset extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		Reset(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.RESET, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.reset();
		 }
	 }
	
	private class Quit extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		MainFrame parent;
		
		Quit(MainFrame parent, ImageIcon imageIcon)
		 {
			super(I18NCommon.EXIT, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.quit();
		 }
	 }

	private class ViewMeaning extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		ViewMeaning(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.VIEW_MEANING, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.viewMeaning();
		 }
	 }	
	
	private class View extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		View(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.VIEW, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.view();
		 }
	 }	
	
	private class Last extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		Last(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.LAST, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.last();
		 }
	 }
	
	private class First extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		First(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18N.FIRST, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.first();
		 }
	 }
	
	private class Previous extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		Previous(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18NCommon.PREVIOUS, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.previous();
		 }
	 }
	
	private class Next extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		FlashCardPanel parent;
		
		Next(FlashCardPanel parent, ImageIcon imageIcon)
		 {
			super(I18NCommon.NEXT, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.next();
		 }
	 }

	private class NewColor extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		MainFrame parent;
		
		NewColor(MainFrame parent, ImageIcon imageIcon)
		 {
			super(I18NCommon.COLOR, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.newColor();
		 }
	 }

	/**
	 * Sound keeps the frame's ixteVel.Server.Sound object rather than the frame. The object is
	 * captured once in the constructor, so every later click uses that same object.
	 */
	private class Sound extends AAction
	 {
		
		 /**
		  * @uml.property  name="sound"
		  * @uml.associationEnd  
		  */
		ixteVel.Server.Sound sound;
		
		Sound(MainFrame parent, ImageIcon imageIcon)
		 {
			super(I18N.SOUND, imageIcon);
			sound = parent.getSound();
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			sound.soundOneTime();
		 }
	 }
	
	private class Home extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		MainFrame parent;
		
		Home(MainFrame parent, ImageIcon imageIcon)
		 {
			super(I18N.HOME, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.home();
		 }
	 }
	
	private class Licence extends AAction
	 {
		
		 /**
		  * @uml.property  name="parent"
		  * @uml.associationEnd  
		  */
		MainFrame parent;
		
		Licence(MainFrame parent, ImageIcon imageIcon)
		 {
			super(I18NCommon.LICENCE, imageIcon);
			this.parent = parent;
		 }
	
		 public void actionPerformed(ActionEvent e)
		 {
			parent.licence();
		 }
	 }	
	
}
