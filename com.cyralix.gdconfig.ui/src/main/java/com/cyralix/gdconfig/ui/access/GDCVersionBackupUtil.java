package com.cyralix.gdconfig.ui.access;

import com.cyralix.gdconfig.ui.editor.Messages;
import com.cyralix.logging.ide.LogManager;
import com.cyralix.venustool.GdcMismatchRecorder;
import com.cyralix.venustool.GlobalVariables;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;

/**
 * Helper for the GDC-version workflow: prompts the user before an update and
 * backs up the project file (plus the slice of the IDE log produced during the
 * operation) into a dedicated backup directory.
 */
public class GDCVersionBackupUtil {

	private static final String LOG_TAG = "GDC-Backup";
	private static final String IDE_LOG_RELATIVE_PATH = File.separator + ".metadata" + File.separator + ".ide.log"; //$NON-NLS-1$

	private GDCVersionBackupUtil() {
	}

	/** Result of {@link #promptAndPrepareBackup}. */
	public static class BackupOutcome {
		/** True when the upcoming operation is allowed to proceed. */
		public final boolean proceed;
		/** Backup directory; may be null if nothing was backed up. */
		public final File backupDir;
		/** Snapshot of the IDE log file length at prompt time. */
		public final long logStartOffset;
		/** Base name (without extension) used for backup files, may be null. */
		public final String backupBaseName;

		BackupOutcome(boolean proceed, File backupDir, long logStartOffset, String backupBaseName) {
			this.proceed = proceed;
			this.backupDir = backupDir;
			this.logStartOffset = logStartOffset;
			this.backupBaseName = backupBaseName;
		}
	}

	/**
	 * Prompts the user whether to update the GDC config; when confirmed, copies
	 * the current .gdc file into {project}_backup and logs the current
	 * GlobalVariables mismatch list. A failed backup stops the operation.
	 *
	 * @param project the IProject
	 * @param shell   dialog parent
	 * @return outcome describing whether to proceed plus the backup artifacts
	 */
	public static BackupOutcome promptAndPrepareBackup(IProject project, Shell shell) {
		return promptAndPrepareBackup(project, shell, null);
	}

	/**
	 * @param explicitGdcFilePath path to the gdc file to back up, or null to read
	 *                            from the project
	 */
	public static BackupOutcome promptAndPrepareBackup(IProject project, Shell shell, String explicitGdcFilePath) {
		String gdcPath = explicitGdcFilePath != null ? explicitGdcFilePath : SerializeAccess.GetGdcFilePath(project);
		if (gdcPath == null || !new File(gdcPath).exists()) {
			return new BackupOutcome(true, null, 0, null);
		}

		File backupDir = new File(new File(project.getLocation().toOSString()).getParentFile(),
				project.getName() + "_backup"); //$NON-NLS-1$

		boolean confirmed = MessageDialog.openQuestion(shell, Messages.Gdc_UpdatePrompt_Title,
				NLS.bind(Messages.Gdc_UpdatePrompt_Message, new File(gdcPath).getName(), backupDir.getAbsolutePath()));
		if (!confirmed) {
			return new BackupOutcome(false, null, 0, null);
		}

		long start = 0;
		String baseName = null;
		try {
			if (!backupDir.exists()) {
				backupDir.mkdirs();
			}
			int version = SerializeAccess_Template.peekFileVersion(gdcPath);
			String versionTag = version >= 0 ? String.valueOf(version) : "legacy"; //$NON-NLS-1$
			String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmssSSS").format(new Date()); //$NON-NLS-1$
			baseName = project.getName() + "_v" + versionTag + "_" + timestamp; //$NON-NLS-1$ //$NON-NLS-2$

			File backupFile = new File(backupDir, baseName + ".gdc"); //$NON-NLS-1$
			Files.copy(Paths.get(gdcPath), backupFile.toPath(), StandardCopyOption.REPLACE_EXISTING);

			File ideLogFile = new File(Platform.getLocation().toOSString() + IDE_LOG_RELATIVE_PATH);
			start = ideLogFile.exists() ? ideLogFile.length() : 0;

			LogManager.getInstance().info(LOG_TAG, "backup path: " + backupFile.getAbsolutePath()); //$NON-NLS-1$
		List<GdcMismatchRecorder.Mismatch> recorderSnapshot = GlobalVariables.getInstance().getGdcMismatchRecorder()
				.getMismatches();
		LogManager.getInstance().info(LOG_TAG, "detected " + recorderSnapshot.size() + " mismatch(es):"); //$NON-NLS-1$ //$NON-NLS-2$
		for (GdcMismatchRecorder.Mismatch gm : recorderSnapshot) {
			LogManager.getInstance().info(LOG_TAG, "  " + gm.toString()); //$NON-NLS-1$
		}
		} catch (Exception e) {
			LogManager.getInstance().error(LOG_TAG, "Failed to backup gdc file: " + e.getMessage()); //$NON-NLS-1$
			return new BackupOutcome(false, null, 0, null);
		}
		return new BackupOutcome(true, backupDir, start, baseName);
	}

	/**
	 * Writes {@code (.ide.log [startOffset .. end))} as
	 * {@code {backupBaseName}.changelog.log} in the backup directory. No-op
	 * when the log file has not grown or nothing was prepared.
	 */
	public static void captureIdeLogSlice(File backupDir, String backupBaseName, long startOffset) {
		if (backupDir == null || backupBaseName == null) {
			return;
		}
		try {
			File ideLogFile = new File(Platform.getLocation().toOSString() + IDE_LOG_RELATIVE_PATH);
			if (!ideLogFile.exists()) {
				return;
			}
			long end = ideLogFile.length();
			if (end <= startOffset) {
				return;
			}
			byte[] slice;
			try (RandomAccessFile raf = new RandomAccessFile(ideLogFile, "r")) { //$NON-NLS-1$
				raf.seek(startOffset);
				slice = new byte[(int) (end - startOffset)];
				raf.readFully(slice);
			}
			File logBackup = new File(backupDir, backupBaseName + ".changelog.log"); //$NON-NLS-1$
			Files.write(logBackup.toPath(), slice);
		} catch (IOException e) {
			LogManager.getInstance().error(LOG_TAG, "Failed to capture ide log slice: " + e.getMessage()); //$NON-NLS-1$
		}
	}

}
