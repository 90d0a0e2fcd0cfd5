/*
 * Hosts the project configuration page, a Swing frame embedded through SWT_AWT, as an Eclipse
 * editor for a .gdc file. init finds the owning project and deals with another dirty .gdc editor
 * by asking to save it or closing it. createPartControl closes other .gdc editors and, unless a
 * project is already initialized, loads project state into GlobalVariables through
 * SerializeAccess_Template and SerializeAccess. It then builds the frame and starts a 100 ms timer
 * that mirrors the shared isDirtyFlag and isCodeGenFlag into this editor's dirty state. doSave
 * writes the project and clears those flags, and disposing the parent stops the timer and resets
 * the shared globals.
 */
package com.cyralix.gdconfig.ui.editor;

import com.cyralix.gdconfig.ui.GdConfigPage;
import com.cyralix.gdconfig.ui.access.SerializeAccess;
import com.cyralix.gdconfig.ui.access.SerializeAccess_Template;
import com.cyralix.gdconfig.ui.utils.ProjectConfigUtil;
import com.cyralix.venustool.GlobalVariables;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.EditorPart;

public class GDCEditor extends EditorPart
{
    /**
     * Editor input name; createPartControl later cuts its last four characters, so "demo.gdc"
     * becomes "demo".
     */
    String strGDCTitle;
    String currentProjectName;

    /**
     * Embedded SWT composite that hosts the AWT frame; it stays null when createPartControl
     * returns early.
     */
    Composite container;

    /**
     * Changed only through setDirty, so that each change fires PROP_DIRTY.
     */
    private boolean dirty = false;

    private Timer timer;
    /**
     * Set once the timer has marked the editor dirty, so later ticks do not mark it again; save,
     * code generation, init and dispose clear it.
     */
    private boolean timerFlag = false;

    /**
     * Runs on the java.util.Timer thread, so it posts its work with asyncExec to the SWT UI
     * thread, where setDirty and firePropertyChange run.
     */
    class MyTimerTask extends TimerTask
    {
        @Override
        public void run()
        {
            Display.getDefault().asyncExec(new Runnable()
            {
                @Override
                public void run()
                {
                    // Code generation wins: a set isCodeGenFlag cleans the editor and both global
                    // flags in one tick, even when isDirtyFlag is also set.
                    if (GlobalVariables.isCodeGenFlag)
                    {
                        setDirty(false);
                        GlobalVariables.isCodeGenFlag = false;
                        GlobalVariables.isDirtyFlag = false;
                        timerFlag = false;
                    }
                    else if (GlobalVariables.isDirtyFlag && !timerFlag)
                    {
                        // Only the first tick after isDirtyFlag turns true marks the editor dirty.
                        timerFlag = true;
                        setDirty(true);
                    }
                }
            });
        }
    }

    /**
     * Writes the project only when GlobalVariables.ProjectName is non-null, then clears the global
     * and local dirty state in either case; init also calls it with a null monitor.
     */
    @Override
    public void doSave(IProgressMonitor monitor)
    {
        if (null != GlobalVariables.ProjectName)
        {
            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IWorkspaceRoot root = workspace.getRoot();
            // currentProjectName is non-null here because init throws without it; getProject
            // returns a handle looked up by name.
            IProject project = root.getProject(currentProjectName);
            SerializeAccess_Template.SerializeSave(project);
        }

        GlobalVariables.isDirtyFlag = false;
        timerFlag = false;
        setDirty(false);
        // setDirty fires PROP_DIRTY only on a change, so this call also fires it when the editor
        // was already clean.
        firePropertyChange(PROP_DIRTY);
    }

    @Override
    public void doSaveAs(){}

    @Override
    public void init(IEditorSite site, IEditorInput input) throws PartInitException
    {
        setSite(site);
        setInput(input);
        setPartName(input.getName());

        strGDCTitle = input.getName();

        // currentProjectName stays null unless the input adapts to an IFile inside an existing
        // project. Without a project the editor does not open.
        IFile file = Adapters.adapt(input, IFile.class);
        if (file != null)
        {
            IProject project = file.getProject();
            if (project != null && project.exists())
            { 
                currentProjectName = project.getName();
                // Get the project name
                System.out.println("Current file belongs to project: " + project.getName());
            }
            else
            {
                System.out.println("The file is not associated with a project.");
            }
        }
        else
        {
            System.out.println("The editor input does not adapt to an IFile.");
        }
        if (null == currentProjectName)
        {
            throw new PartInitException("The file is not associated with a project."); //$NON-NLS-1$
        }

        // When another .gdc editor holds unsaved changes, the user chooses to save it or to close
        // it without saving, before the shared flags below are reset.
        GDCEditor activeGDCEditor = getActiveGDCEditor(strGDCTitle);
        boolean res;
        if (activeGDCEditor != null && activeGDCEditor.isDirty())
        {
            String activeGDCEditorName = activeGDCEditor.getEditorInput().getName();
            res = MessageDialog.openQuestion(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
                    "Save Prompt", "'" + activeGDCEditorName + "'" + " contains unsaved information." + "\n" + "Do you want to save it?");

            if (res)
            {
                activeGDCEditor.doSave(null);
            }
            else
            {
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(activeGDCEditor, false);
            }
        }

        // The new editor starts clean; this also drops any dirty state the other editor left in
        // the shared flags.
        GlobalVariables.isDirtyFlag = false;
        GlobalVariables.isCodeGenFlag = false;

        timerFlag = false;
    }

    @Override
    public boolean isDirty()
    {
        return dirty;
    }

    @Override
    public boolean isSaveAsAllowed()
    {
        return false;
    }

    @Override
    public void createPartControl(Composite parent)
    {
        // closeEditor with true lets the workbench prompt to save each other editor whose title
        // contains ".gdc".
        IEditorPart[] iEditParts = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditors();
        for (int i = 0; i < iEditParts.length; i++)
        {
            String strEditorTitle = iEditParts[i].getTitle();
            if (strEditorTitle != null && strEditorTitle.contains(".gdc"))
            {
                if (!strEditorTitle.equals(strGDCTitle))
                {
                    PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeEditor(iEditParts[i], true);
                }
            }
        }

        // Removes the last four characters, for example "demo.gdc" to "demo"; a title shorter than
        // four characters throws StringIndexOutOfBoundsException.
        strGDCTitle = strGDCTitle.substring(0, strGDCTitle.length() - 4);

        if (null == GlobalVariables.ProjectName)
        {
            GlobalVariables.ProjectName = "";
        }

        // Without an initialized project, globals are cleared and the project is read from disk;
        // otherwise the existing globals stay and only the last selected middleware list is
        // cleared.
        if (!GlobalVariables.isInitProject)
        {
            ProjectConfigUtil.ClearAllGlobalVars();

            IWorkspace workspace = ResourcesPlugin.getWorkspace();
            IWorkspaceRoot root = workspace.getRoot();
            IProject project = root.getProject(currentProjectName);

            int Ret = SerializeAccess_Template.DeserializeExtract(project);

            // A result of 1 means the project could not be loaded; returning here leaves container
            // null, starts no timer and leaves openGDCFileFlag false.
            if (1 == Ret)
            {
                Object[] options = { "OK" };
                JOptionPane.showOptionDialog(null, "Project is invalid.", //$NON-NLS-1$
                        "Message", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

                return;
            }

            // SerializeAccess is read as well only when the template pass set GDCFile_Flag to 1.
            if (1 == SerializeAccess_Template.GDCFile_Flag)
            {
                SerializeAccess.DeserializeExtract(project);
            }
        }
        else
        {
            GlobalVariables.lastSelectedMiddleWare.clear();
        }

        // Stays false while the page is built and turns true only after the timer starts.
        GlobalVariables.openGDCFileFlag = false;

        GlobalVariables.ProjectName = currentProjectName;

        container = new Composite(parent, SWT.EMBEDDED | SWT.NO_BACKGROUND);

        Frame frame = SWT_AWT.new_Frame(container);
        frame.setExtendedState(Frame.MAXIMIZED_BOTH);
        frame.setTitle("Project Configuration");

        // Skipped when ProjectName is already null; otherwise it stops this editor's timer and
        // resets the shared name and flags.
        parent.addDisposeListener(new DisposeListener()
        {
            @Override
            public void widgetDisposed(DisposeEvent e)
            {
                if (null != GlobalVariables.ProjectName)
                {
                    // Each editor has its own timer, so this stops only this editor's task.
                    timer.cancel();
                    GlobalVariables.ProjectName = "";

                    ProjectConfigUtil.ClearAllGlobalVars();

                    GlobalVariables.isDirtyFlag = false;
                    GlobalVariables.isCodeGenFlag = false;

                    timerFlag = false;
                }
            }
        });

        // Builds the shared page before its menu and TabsPanel are added to the frame.
        GdConfigPage.initConfigPage();

        frame.add(GdConfigPage.initConfigMenu(), BorderLayout.NORTH);
        frame.add(GdConfigPage.TabsPanel, BorderLayout.CENTER);
        frame.pack();
        frame.setLocationRelativeTo(null);

        parent.setFocus();

        timer = new Timer();
        // First tick after 100 ms, then every 100 ms, so a change to the global dirty flag reaches
        // the editor after about that delay plus the UI-thread queue.
        timer.schedule(new MyTimerTask(), 100, 100);

        GlobalVariables.openGDCFileFlag = true;
    }

    @Override
    public void setFocus()
    {
        // container is null when the file was invalid and the page was not built.
        if (null != container)
        {
            container.setFocus();
        }
    }

    /**
     * Fires PROP_DIRTY only when the value changes, so the timer's repeated calls with the same
     * value raise no events.
     */
    public void setDirty(boolean setDirty)
    {
        if (dirty != setDirty)
        {
            dirty = setDirty;
            firePropertyChange(PROP_DIRTY);
        }
    }

    /**
     * Returns the first .gdc editor whose full title differs from the argument. It returns null
     * when there is no workbench, window, page or match. getEditor(false) does not restore the
     * editor, so it can also return null. It also returns null when that part is no GDCEditor, such
     * as the error part of a file that did not open.
     */
    public static GDCEditor getActiveGDCEditor(String strGDCTitle)
    {
        IWorkbench iWorkbench = PlatformUI.getWorkbench();
        if (iWorkbench == null)
        {
            return null;
        }
        IWorkbenchWindow iWorkbenchWindow = iWorkbench.getActiveWorkbenchWindow();
        if (iWorkbenchWindow != null)
        {
            IWorkbenchPage iWorkbenchPage = iWorkbenchWindow.getActivePage();
            if (iWorkbenchPage != null)
            {
                IEditorReference[] iEditorReferences = iWorkbenchPage.getEditorReferences();

                for (int i = 0; i < iEditorReferences.length; i++)
                {
                    String strEditorTitle = iEditorReferences[i].getTitle();
                    // Only the first .gdc reference whose title differs is checked; the method
                    // returns on it even when it yields null, so later matches are never looked
                    // at.
                    if (strEditorTitle.contains(".gdc"))
                    {
                        if (!strEditorTitle.equals(strGDCTitle))
                        {
                            IEditorReference iEditorReference = iEditorReferences[i];
                            IEditorPart activeGDCEditor = iEditorReference.getEditor(false);
                            return activeGDCEditor instanceof GDCEditor ? (GDCEditor)activeGDCEditor : null;
                        }
                    }
                }
            }
            else
            {
                return null;
            }
        }
        else
        {
            return null;
        }

        return null;
    }
}
