/*
 * Maps command names to Command instances and creates missing ones by reflection. A name not in
 * the map is tried as a class name under each registered package prefix, in order. The first class
 * that loads and instantiates is cached, so after first use each name maps to one shared instance
 * per manager. Map reads and lazy inserts in getCommand are synchronized on the manager.
 */
package com.ralretra.intranet.calculationAppeals.presentation.controller;

import com.ralretra.commissions.framework.web.servlet.command.Command;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CommandManager
{

	Command defaultCommand;
	Map commands = new HashMap();
	List classPaths = new ArrayList();

	public CommandManager(final String defaultCommandName, final Command defaultCommand)
	{
		this.defaultCommand = defaultCommand;
		commands.put(defaultCommandName, defaultCommand);
	}

	public Command getCommand(final String commandName)
	{
		// A null or empty name short-circuits to the default command without touching the map.
		if (commandName == null || commandName.length() == 0) { return defaultCommand; }

		Object command;
		synchronized (this)
		{
			command = commands.get(commandName);
		}
		if (command == null)
		{
			command = findCommandUsingClassPaths(commandName);
			if (command != null)
			{
				synchronized (this)
				{
					// Rechecks under the lock because two threads may both have instantiated the
					// class. The first one stored wins, and the other thread returns that cached
					// instance and discards its own.
					final Object existing = commands.get(commandName);
					if (existing == null)
					{
						commands.put(commandName, command);
					}
					else
					{
						command = existing;
					}
				}
			}
		}
		return (Command) command;
	}

	private Command findCommandUsingClassPaths(final String commandName)
	{
		final int size = classPaths.size();
		for (int index = 0; index < size; index++)
		{
			final String className = classPaths.get(index).toString() + commandName;
			try
			{
				// Needs an accessible no-argument constructor. A class that is missing or cannot
				// be instantiated is skipped, but a class that loads and is not a Command fails
				// the cast below, and that ClassCastException is rethrown, ending the search.
				final Object cmd = Class.forName(classPaths.get(index).toString() + commandName).newInstance();

				return (Command) cmd;
			}
			catch (final ClassCastException e)
			{
				throw e;
			}
			catch (final Exception e)
			{
				// not found in this class path, try the next one
			}
		}
		return null;
	}

	public void addCommandClassPath(String classPath)
	{
		classPath = classPath.trim();
		// Ensures a trailing dot, so "a.b" becomes "a.b." and "a.b." plus "Foo" gives "a.b.Foo". A
		// blank prefix throws StringIndexOutOfBoundsException here.
		if (classPath.charAt(classPath.length() - 1) != '.')
		{
			classPath += ".";
		}
		classPaths.add(classPath);
	}

	public void addCommand(final String commandName, final Command command)
	{
		commands.put(commandName, command);
	}

	public boolean addCommand(final String commandName)
	{
		// Registers nothing directly; it triggers the lookup, which caches a found class, and
		// reports whether the name resolved.
		return getCommand(commandName) != null;
	}

	public Iterator getCommandNames()
	{
		// Iterates the live key set, so lazily loaded names appear only after their first lookup.
		return commands.keySet().iterator();
	}

}
