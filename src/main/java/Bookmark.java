/*
 * Keeps four small integer settings in the RMS record store "Setting", one per record at IDs 1 to
 * 4, stored as decimal text. The constructor copies them into the parent's OghatNamaz flags and
 * shahr, and die writes those fields back, so changes made in between persist only when die runs.
 * Each read or write opens the store, seeds defaults if it is empty, touches one record and closes
 * it.
 */
import javax.microedition.rms.RecordStore;

public class Bookmark{

	RecordStore book;
	RecordStore setting;
	short aye=0, sore=0;
	Helal Parent;

	/**
	 * Needs helal.OghatNamaz already allocated with at least three slots, because the loaded
	 * values are stored into it here.
	 */
	public Bookmark(Helal helal){
		Parent=helal;

		// get user's setting from DB
		Parent.OghatNamaz[0] = this.getSobh();
		Parent.OghatNamaz[1] = this.getZohr();
		Parent.OghatNamaz[2] = this.getMaghreb();
		Parent.shahr = this.getShahr();
	}//end Bookmark

	private boolean setSetting(int info,int pos){
		try{
			setting=RecordStore.openRecordStore("Setting",true);
			// A new store gets records 1 to 4 in order, three "1" defaults and "12", so later
			// getRecord and setRecord calls by position find an existing record.
			if(setting.getNumRecords()==0){
				setting.addRecord("1".getBytes(),0,"1".getBytes().length);
				setting.addRecord("1".getBytes(),0,"1".getBytes().length);
				setting.addRecord("1".getBytes(),0,"1".getBytes().length);
				setting.addRecord("12".getBytes(),0,"12".getBytes().length);
			}

			setting.setRecord(pos,(""+info).getBytes(),0, (""+info).getBytes().length);

			setting.closeRecordStore();

			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
	}

	private int getSetting(int pos){
		try{
			setting=RecordStore.openRecordStore("Setting",true);
			if(setting.getNumRecords()==0){
				setting.addRecord("1".getBytes(),0,"1".getBytes().length);
				setting.addRecord("1".getBytes(),0,"1".getBytes().length);
				setting.addRecord("1".getBytes(),0,"1".getBytes().length);
				setting.addRecord("12".getBytes(),0,"12".getBytes().length);
			}
			// The parsed text is cast to short, so values beyond its range wrap; any failure,
			// including unparsable text, yields 0.
			int info=(short)Integer.parseInt(new String(setting.getRecord(pos)));
			setting.closeRecordStore();
			return info;
		}catch(Exception e){
			e.printStackTrace();
			return 0;
		}
	}

	public boolean setSobh(boolean sobh){
		if(sobh)
			return setSetting(1,1);
		else
			return setSetting(0,1);
	}
	public boolean setZohr(boolean zohr){
		if(zohr)
			return setSetting(1,2);
		else
			return setSetting(0,2);
	}
	public boolean setMaghreb(boolean maghreb){
		if(maghreb)
			return setSetting(1,3);
		else
			return setSetting(0,3);
	}
	public boolean setShahr(int sh){
		return setSetting(sh,4);
	}

	public boolean getSobh(){
		// Only a stored 1 counts as true; 0 or a failed read gives false.
		return getSetting(1)==1;
	}
	public boolean getZohr(){
		return getSetting(2)==1;
	}
	public boolean getMaghreb(){
		return getSetting(3)==1;
	}
	public int getShahr(){
		return getSetting(4);
	}

	public void die(){
		setSobh(Parent.OghatNamaz[0]);
		setZohr(Parent.OghatNamaz[1]);
		setMaghreb(Parent.OghatNamaz[2]);
		setShahr(Parent.shahr);

	}//end die

}
