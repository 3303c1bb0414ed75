/*
 * Swing action built with the shared print label and a given icon; triggering it writes a line to
 * standard output.
 */
package ixteVel.Client;

import Common.I18NCommon;
import Common.Swing.AAction;

import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;

import ixteVel.Client.Swing.MainFrame;

public class Print extends AAction
{
	private MainFrame mainFrame;
	public Print(MainFrame mainFrame, ImageIcon imageIcon)
	{
		super(I18NCommon.PRINT, imageIcon);
		this.mainFrame = mainFrame;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		System.out.println(" To be implemented");
	}
}
