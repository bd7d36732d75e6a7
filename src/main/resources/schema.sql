CREATE SCHEMA IF NOT EXISTS onedata;

-- bdi_attrib_47 user id, bdi_attrib_48 subscription date,
-- bdi_attrib_58 status (1 active, 6 inactive), bdi_attrib_297 trial days left
CREATE TABLE IF NOT EXISTS onedata.bdi_tbl_13 (
	bdi_attrib_47 INT PRIMARY KEY,
	bdi_attrib_48 DATE,
	bdi_attrib_58 INT,
	bdi_attrib_297 INT
);
