"""Learning-level form and the database upload (stand-in server). upload_learning_level keeps each
learning-level record posted for a known school and user, from the form (api2/...) and from the
sync of saved rows (kanpurnagar_basic/api2/..., which reads a plain "200"). api/uploadDBFile keeps
the file that Profile's database upload sends and answers the address it is kept under. The
officer dashboard's sync is served by endpoints_leave.py.
"""
from server import route, store

LEARNING_FIELDS = ('stu_name', 'roll_no', 'learning_level', 'school', 'class', 'block', 'user', 'date')


@route('api2/upload_learning_level', 'kanpurnagar_basic/api2/upload_learning_level')
def upload_learning_level(req):
    record = {k: req.form.get(k, '').strip() for k in LEARNING_FIELDS}
    missing = [k for k, v in record.items() if not v]
    if missing:
        reply = {'status_code': '400', 'status_message': 'missing ' + ','.join(missing)}
    elif store.school(record['school'].rpartition('|')[2]) is None or store.employee(record['user']) is None:
        reply = {'status_code': '404', 'status_message': 'unknown school or user'}
    else:
        store.data.setdefault('learning_levels', []).append(record)
        reply = {'status_code': '200', 'status_message': 'saved', 'id': len(store.data['learning_levels'])}
    return reply['status_code'] if req.path.startswith('kanpurnagar_basic/') else reply


@route('api/uploadDBFile')
def upload_db_file(req):
    if not req.files.get('file'):
        return (400, 'file missing', 'text/plain')
    uploads = store.data.setdefault('uploads', [])
    uploads.append(req.files['file'])
    return 'http://files.example:81/gorakhpur_education/assets/uploads/%d.db' % len(uploads)
