/*
 * Builds an upload form with two labelled input fields, a file chooser and Cancel and Ok buttons,
 * sent as multipart form data. onSubmit finds the upload component, prints the file name and the
 * file's bytes to standard output, closes the stream, then writes the current event to the page
 * writer; onCancel only prints the current event.
 */
package com.torberel.htmlb.samples.page;

import com.torberel.htmlb.Button;
import com.torberel.htmlb.FileUpload;
import com.torberel.htmlb.Form;
import com.torberel.htmlb.GridLayout;
import com.torberel.htmlb.InputField;
import com.torberel.htmlb.Label;
import com.torberel.htmlb.event.Event;
import com.torberel.htmlb.page.DynPage;
import com.torberel.htmlb.page.PageException;
import com.torberel.htmlb.rendering.IFileParam;
import com.torberel.htmlb.rendering.IPageContext;
import com.torberel.htmlb.util.TestUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class MultiMimeParserPage extends DynPage{
   	
	public MultiMimeParserPage()
	{	}
	
	
	public void doInitialization() throws PageException 
	{
	}

	public void doProcessAfterInput() throws PageException 
	{
	}

	public void doProcessBeforeOutput() throws PageException 
	{
		GridLayout gl = new GridLayout();
		
		InputField input1 = new InputField( "myInput1");
		Label label1 = new Label( "User Name", input1);
		gl.addComponent( 1,1, label1);
		gl.addComponent( 1,2, input1);
		
		InputField input2 = new InputField( "myInput2" );
		Label label2 = new Label( "Date", input2);
		gl.addComponent(2,1, label2);
		gl.addComponent( 2,2, input2);
		
		FileUpload fl = new FileUpload( "fileUpload");
		gl.addComponent(3, 2, fl);

		Button bt1 = new Button("cancel", "Cancel");
		bt1.setOnClick( "onCancel");
		Button bt2 = new Button("submit", "Ok");
		bt2.setOnClick("onSubmit");
		
		gl.addComponent(5,1, bt1);
		gl.addComponent( 5,2, bt2);
		Form form = getForm();
		// Browsers send the contents of a file field only with multipart encoding; with the
		// default encoding only the file name would be submitted.
		form.setEncodingType( "multipart/form-data" );
		getForm().addComponent( gl );
	}
	
	public void onCancel( Event event )throws PageException
	{
		System.out.println("event: "+getPageContext().getCurrentEvent());
	}
	
	public void onSubmit ( Event event) throws PageException 
	{
		IPageContext pageContext = getPageContext();
		FileUpload fl = (FileUpload)pageContext.getComponentForId("fileUpload");
		if ( fl != null) 
		{
			IFileParam file = fl.getFile();
			System.out.println( "File: "+file.getFileName());
			FileInputStream input = null;
			try 
			{
				input = new FileInputStream( file.getFile());
				// Reads in chunks of up to 2048 bytes; read returns how many bytes it filled, or
				// -1 at end of file, so only the first read entries of each chunk are printed.
				byte byteArray[] = new byte[2048];
				int read = 0;
			
				while ( (read = input.read(byteArray)) != -1 )
				{
					for (int i = 0; i < read; i++)
					{
						// Each byte is printed as a signed decimal number from -128 to 127 with no
						// separator between values.
						System.out.print( byteArray[i]);
					}
				}
				System.out.println( input );
			}
			catch ( FileNotFoundException ex)
			{
				System.out.println(ex);
			}
			catch ( IOException ex )
			{
				ex.printStackTrace();
			}	
			finally
			{
				// The finally block closes the stream whether reading succeeded or failed; input
				// stays null if opening the file threw, hence the check.
				if ( input != null )
				{
					try
					{
						input.close();
					}
					catch ( IOException ex )
					{
						ex.printStackTrace();
					}
				}
			}
		}
		try 
		   {
			TestUtil.renderEvent( getPageContext().getCurrentEvent(), getPageContext().getWriter());
		   }
		   catch( Exception ec)
		   {
		   	ec.printStackTrace();
		   }
	}
}
