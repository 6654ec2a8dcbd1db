package com.rensatec.compassBuzz.modules.transfers.subprocesses;

import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;

/**
 * Name and nickname step of an added account; the name is required, the nickname is not.
 */
public class NameInput extends InputUnitSubprocess {

	public interface NameListener {
		void onNameChanged();
	}

	public enum NameField {
		NAME(0), NICK(1);
		public int code;
		NameField(int code) { this.code = code; }
	}

	private String name;
	private String nick;
	private String errorHint;
	private NameListener listener;

	public NameInput(String title, boolean optional, OtpProcess process, String errorHint) {
		super(title, optional, process);
		this.errorHint = errorHint;
	}

	@Override
	public boolean isValid() {
		description = "";
		boolean v = true;
		// A name of only spaces fails; the nick is never checked.
		if (!optional && StringUtils.isEmpty(name == null ? null : name.trim())) {
			addEntry(NameField.NAME.code);
			description = errorHint;
			v = false;
		}
		if (!v) {
			notifyChanged();
		}
		return v;
	}

	public String getName() { return this.name; }

	public String getNick() { return this.nick; }

	public void setListener(NameListener listener) { this.listener = listener; }

	public void setName(String name) {
		// Entries are cleared only when the value changes; repeating the same text keeps the error
		// marks.
		if ((this.name == null && name != null) || (this.name != null && !this.name.equals(name))) {
			this.name = name;
			clearEntries();
		}
	}

	public void setNick(String nick) {
		if ((this.nick == null && nick != null) || (this.nick != null && !this.nick.equals(nick))) {
			this.nick = nick;
			clearEntries();
		}
	}

	@Override
	public String getSummary() {
		// The nick takes precedence, and the name is shown only when the nick is empty.
		return StringUtils.isEmpty(nick) ? name : nick;
	}

	@Override
	protected void notifyChanged() {
		if (listener != null) {
			listener.onNameChanged();
		}
	}
}
